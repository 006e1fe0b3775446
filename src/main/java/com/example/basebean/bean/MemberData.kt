package com.example.basebean.bean

import java.util.ArrayList

/**
 * @Description 会员商品详情页面信息
 */
data class MemberData(
    val selfList:AllListBean,
    val allList:ArrayList<AllListBean>
)
