/*
 * Per-resource state: loaded sound ID and last stream ID, where 0 means none.
 */
package com.fenterex.video.soundpool

class SoundRes(
    var soundId:Int = 0,  //加载音频文件的id
    var streamId:Int = 0,  //播放流的id
){
}
