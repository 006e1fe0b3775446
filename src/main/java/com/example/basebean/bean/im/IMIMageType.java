/*
 * Three image sizes declared as Original, Thumb, Large, so their ordinals are 0, 1 and 2.
 */
package com.example.basebean.bean.im;

/**
 * 图片规格：原图、缩略图、大图
 */
public enum IMIMageType {
    Original,
    Thumb,
    Large
}
