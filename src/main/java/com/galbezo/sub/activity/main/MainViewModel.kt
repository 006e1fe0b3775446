package com.galbezo.sub.activity.main

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.example.basebean.ConstantCacha
import com.example.basebean.bean.ActiveModel
import com.example.basebean.bean.IsRechargeModel
import com.example.basebean.bean.LiveModel
import com.example.basebean.bean.MaoTaiGuideBean
import com.example.basebean.bean.MiddleButtonConfigBean
import com.example.basebean.bean.SignList
import com.example.basebean.bean.Switch
import com.example.basebean.bean.UpDataModel
import com.example.basebean.bean.UserInfo
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.setAutoResumeWhenError
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener3
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.json.JsonUtil
import com.quararen.renovace2.request.download.DownloadListener
import com.quararen.renovace2.request.download.DownloadRequest
import com.quararen.ut.AppCache
import com.quararen.ut.AppUtil
import com.quararen.ut.FileUtil
import com.quararen.ut.SpUtil
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.ext.appContext
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.config.ConfigReposity
import com.galmeto.base.service.game.GameReposity
import com.galmeto.module.chat.UnreadMsgHelper
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.ZipEntry
import java.util.zip.ZipException
import java.util.zip.ZipFile

class MainViewModel(application: Application) : BaseViewModel(application) {

    val userInfoLiveData by lazy { MutableLiveData<UserInfo>() }

    val middleButtonConfigBeanLiveData by lazy { MutableLiveData<MiddleButtonConfigBean>() }

    val unreadCountLiveData by lazy { MutableLiveData<Int>() }

    val updataLiveData by lazy { MutableLiveData<UpDataModel>() }

    val singListLiveData by lazy { MutableLiveData<SignList>() }

    val fineQualityAnchorLiveData by lazy { MutableLiveData<LiveModel>() }

    val activeModel by lazy { MutableLiveData<ActiveModel>() }

    //小宝开关
    val xiaobaoSwitchLiveData by lazy { MutableLiveData<Switch>() }
    //是否充值
    val isRechargeLiveData by lazy { MutableLiveData<IsRechargeModel>() }
    val isMaotaiGuideLiveData by lazy { MutableLiveData<MaoTaiGuideBean>() }

    var isOpenSocket: MutableLiveData<Int> = MutableLiveData()
    var isInWhite: MutableLiveData<Boolean> = MutableLiveData()

    private val unreadMsgListener = object : UnreadMsgHelper.UnreadMsgListener {
        override fun unreadCountUpdate(hasUnread: Boolean) {
            unreadCountLiveData.value = if (hasUnread) 1 else 0
        }
    }

    init {
        UnreadMsgHelper.addListener(unreadMsgListener)
    }

    override fun onCleared() {
        UnreadMsgHelper.removeListener(unreadMsgListener)
        super.onCleared()
    }


    private fun getUserInfo() {
    }

    private fun middleButtonConfig() {
    }


    fun getResources() {
        getRepo(ConfigReposity::class.java)
            .newRemoteres("h5xuanxiugame,dailygift")
            .subscribe({
                if (it != null && !it.isEmpty()) {

                    if (it[0].module == "h5game") {


                        val resource = it[0].resource
                        for (r in resource) {
                            if (r.resKey == "h5xuanxiugame") {
                                var last_time = r.last_time
                                val fullPath = EnvironmentConfig.STATIC + r.url
                                val localTime = SpUtil.get("resources").readLong("xuanxiu_time", 0L)
                                // 时间戳一致且已解压的目录存在时跳过下载
                                if (localTime != last_time || !File(appContext().externalCacheDir!!.absolutePath + File.separator + "gameXX").exists()) {
                                    FileUtil.deleteFile(appContext().externalCacheDir!!.absolutePath + File.separator + "gameXX.zip")
                                    FileUtil.deleteDir(File(appContext().externalCacheDir!!.absolutePath + File.separator + "gameXX"))
                                    DownloadRequest(fullPath)
                                        .savePath(
                                            File(
                                                appContext().externalCacheDir!!.absolutePath + File.separator + "gameXX.zip"
                                            ).absolutePath
                                        )
                                        .downloadAsync(object : DownloadListener {
                                            override fun onProgress(
                                                currentOffset: Long,
                                                totalSize: Long,
                                                completed: Boolean
                                            ) {
                                                if (completed) {
                                                    upZipFile(appContext().externalCacheDir!!.absolutePath + File.separator + "gameXX.zip", appContext().externalCacheDir!!.absolutePath + File.separator + "gameXX" + File.separator)
                                                    SpUtil.get("resources")
                                                        .saveData(
                                                            "xuanxiu_time",
                                                            last_time
                                                        )
                                                }
                                            }

                                            override fun onError(t: Throwable) {
                                                Log.d(
                                                    "sensearlicDown2",
                                                    "onError currentOffset}"
                                                )
                                            }

                                            override fun onStart() {
                                                Log.d(
                                                    "sensearlicDown2",
                                                    "onStart}"
                                                )
                                            }

                                        })
                                }

                            } else if (r.resKey == "dailygift") {
                                var last_time = r.last_time
                                val fullPath = EnvironmentConfig.STATIC + r.url
                                val localTime = SpUtil.get("resources").readLong("dailygift_time", 0L)
                                // 时间戳一致且已解压的目录存在时跳过下载
                                if (localTime != last_time || !File(appContext().externalCacheDir!!.absolutePath + File.separator + "dailygift").exists()) {
                                    FileUtil.deleteFile(appContext().externalCacheDir!!.absolutePath + File.separator + "dailygift.zip")
                                    FileUtil.deleteDir(File(appContext().externalCacheDir!!.absolutePath + File.separator + "dailygift"))
                                    DownloadRequest(fullPath)
                                        .savePath(
                                            File(
                                                appContext().externalCacheDir!!.absolutePath + File.separator + "dailygift.zip"
                                            ).absolutePath
                                        )
                                        .downloadAsync(object : DownloadListener {
                                            override fun onProgress(
                                                currentOffset: Long,
                                                totalSize: Long,
                                                completed: Boolean
                                            ) {
                                                if (completed) {
                                                    upZipFile(appContext().externalCacheDir!!.absolutePath + File.separator + "dailygift.zip", appContext().externalCacheDir!!.absolutePath + File.separator + "dailygift" + File.separator)
                                                    SpUtil.get("resources").saveData("dailygift_time", last_time)
                                                }
                                            }

                                            override fun onError(t: Throwable) {
                                                Log.d(
                                                    "sensearlicDown2",
                                                    "onError currentOffset}"
                                                )
                                            }

                                            override fun onStart() {
                                                Log.d(
                                                    "sensearlicDown2",
                                                    "onStart}"
                                                )
                                            }

                                        })
                                }

                            }
                        }



                    }

                }
            }, {
                it.printStackTrace()
            })


        getRepo(ConfigReposity::class.java)
            .getResources()
            .subscribe({
                val jinchangtexiao = it.jinchangtexiao
                SpUtil.get("resources").saveData("jinchangtexiao", JsonUtil.toJson(jinchangtexiao))
                val readString = SpUtil.get("resources").readString("jinchangtexiao_version")
                if (jinchangtexiao.version != readString) {
                    val size = jinchangtexiao.data.size
                    val tasks: Array<DownloadTask?> = kotlin.arrayOfNulls(size)
                    val completedCount = AtomicInteger(0)
                    for (item in jinchangtexiao.data.indices) {
                        val bean = jinchangtexiao.data[item]
                        val parentPath = appContext().cacheDir.getAbsolutePath() + File.separator + "jinchangtexiao" + File.separator
                        val strs = bean.url.split(".")
                        var suffx = strs[strs.size - 1]
                        val builder = DownloadTask.Builder(bean.url, File(parentPath))
                            .setFilename(bean.name + "." + suffx)
                            .setMinIntervalMillisCallbackProcess(30)
                            .setPassIfAlreadyCompleted(false)
                        builder.setAutoResumeWhenError(true)
                        var task: DownloadTask = builder.build()
                        tasks[item] = task
                    } //使用同一组监听器。
                    DownloadTask.enqueue(tasks, object : DownloadListener3() {
                        override fun started(task: DownloadTask) {
                            Log.d("sensearlicDown", "started")
                        }

                        override fun completed(task: DownloadTask) {
                            Log.d(
                                "sensearlicDown",
                                "completed " + task.file?.absolutePath + "  " + task.filename + "     "
                            )

                            if (completedCount.incrementAndGet() == size) {
                                SpUtil.get("resources").saveData("jinchangtexiao_version", jinchangtexiao.version)
                            }

                        }

                        override fun canceled(task: DownloadTask) {
                            Log.d("sensearlicDown", "canceled")
                        }

                        override fun error(task: DownloadTask, e: Exception) {
                            Log.d("sensearlicDown", "error")
                        }

                        override fun warn(task: DownloadTask) {

                        }

                        override fun retry(task: DownloadTask, cause: ResumeFailedCause) {

                        }

                        override fun connected(
                            task: DownloadTask,
                            blockCount: Int,
                            currentOffset: Long,
                            totalLength: Long
                        ) {

                        }

                        override fun progress(
                            task: DownloadTask,
                            currentOffset: Long,
                            totalLength: Long
                        ) {
                            Log.d("sensearlicDown", "progress " + currentOffset + "   ")
                        }
                    })
                }
                val sensearlic = it.sensearlic
                val readString2 = SpUtil.get("resources").readString("sensearlic_version")
                if (sensearlic.version != readString2) {
                    DownloadRequest(sensearlic.androidUrl)
                        .savePath(
                            File(
                                appContext().cacheDir.absolutePath + File.separator + "sensearlic" + File.separator + "SenseAR_Android.lic"
                            ).absolutePath
                        )
                        .downloadAsync(object : DownloadListener {
                            override fun onProgress(
                                currentOffset: Long,
                                totalSize: Long,
                                completed: Boolean
                            ) {
                                if (completed) {
                                    Log.d("sensearlicDown2", "completed currentOffset}")
                                    SpUtil.get("resources").saveData(
                                        "sensearlic_version",
                                        sensearlic.version
                                    )
                                }
                            }

                            override fun onError(t: Throwable) {
                                Log.d("sensearlicDown2", "onError currentOffset}")
                            }

                            override fun onStart() {
                                Log.d("sensearlicDown2", "onStart}")
                            }

                        })
                }

            }, {
                it.printStackTrace()
            })


    }

    fun firstRechargeGuide(){
        getRepo(ConfigReposity::class.java)
            .getSwitchs(
                UserInfoManager.userId,
                "firstRechargeGuide",
                AppUtil.getVersionCode(AppCache.getContext()).toString()
            )
            .subscribe({
                ConstantCacha.isFirstRechargeGuide = it.isSwitchs
            }, {
                it.printStackTrace()
            })
    }

    fun livingAppPay(){
        getRepo(ConfigReposity::class.java)
            .getSwitchs(
                UserInfoManager.userId,
                "apppay",
                AppUtil.getVersionCode(AppCache.getContext()).toString()
            )
            .subscribe({
                ConstantCacha.isLivingAppPay = it.isSwitchs
            }, {
                it.printStackTrace()
            })
    }

    /*zip包解压到folderPath目录下*/
    @Throws(ZipException::class, IOException::class)
    fun upZipFile(zipFile: String?, folderPath: String): Int {
        val zfile = File(zipFile)
        val zList = ZipFile(zfile)  //压缩文件
        val entries = zList.entries() //返回为ZipEntry对象的枚举
        val buffer = ByteArray(1024)
        while (entries.hasMoreElements()) {
            val entry = entries.nextElement() as ZipEntry //依次获取zip文件中的条目(文件或目录)
            if (entry.isDirectory()) {
                //判断是不是目录(zip文件中的条目可以是文件或目录)
                var tempPath = entry.name //获取目录名称
                Log.d("upZipFile", "tempPath = " + tempPath)
                tempPath = folderPath + tempPath //和传入的folderPath组成完整路径
                tempPath = String(tempPath.toByteArray(charset("8859_1")),Charsets.UTF_8)  //zip包中的文件名字转为utf-8编码
                Log.d("upZipFile", "str = " + tempPath)
                var dir = File(tempPath)
                if (!isInsideDir(folderPath, dir)) {
                    continue
                }
                dir.mkdir()
                continue
            }
            var tempPath = entry.name //获取文件名称
            Log.d("upZipFile", "tempPath = " + tempPath)
            if (!isInsideDir(folderPath, File(folderPath, tempPath))) {
                continue
            }
            var file = getRealFileName(folderPath, tempPath) //调用getRealFileName()方法处理存在的目录
            val outputStream = FileOutputStream(file) //创建文件的输出流(要写入文件的信息)
            val out = BufferedOutputStream(outputStream) //字节缓存流输出(接收来自输入流的信息)
            val zin = zList.getInputStream(entry) //获取解压包的字节流信息
            val `in` = BufferedInputStream(zin) //字节缓存流输入(读取压缩包中的内容)
            var realLength = 0
            while (`in`.read(buffer, 0, 1024)
                    .also { realLength = it } != -1
            ) {
                out.write(buffer, 0, realLength)
            }
            `in`.close()
            out.close()
        }
        zList.close()
        Log.d("upZipFile", "finishssssssssssssssssssss")
        return 0
    }

    private fun isInsideDir(baseDir: String, target: File): Boolean {
        val basePath = File(baseDir).canonicalPath
        val targetPath = target.canonicalPath
        return targetPath == basePath || targetPath.startsWith(basePath + File.separator)
    }

    /*给定根目录，返回一个相对路径所对应的实际文件名.*/
    fun getRealFileName(baseDir: String, absFileName: String): File {
        var absFileName = absFileName
        var baseDirectory = baseDir
        var ret: File? = null
        var i = 0
        val dirs: Array<String> = absFileName.split("/").toTypedArray()
        if (dirs.size > 1) {
            i = 0
            while (i < dirs.size - 1) {
                baseDirectory = baseDirectory + dirs[i] + "/" //获取子文件夹路径
                var dir = File(baseDirectory)
                if (!dir.exists()) {
                    dir.mkdirs()
                    Log.d("getRealFileName", "create dir = " + baseDirectory + "/" + dirs[i])
                }
                i++
            }
            absFileName = dirs[dirs.size - 1] //获取文件名（包括后缀）
            ret = File(baseDirectory, absFileName)
            Log.d("upZipFile", "2ret = " + ret)
        } else {
            ret = File(baseDirectory, absFileName)
        }
        return ret
    }

    fun getGameLevelShowCondition(){
        getRepo(GameReposity::class.java)
            .gameLevel(UserInfoManager.userId)
            .subscribe({
                val levelInfo = UserInfoManager.getLoginModel()!!
                EnvironmentConfig.turnplate = levelInfo.level.lev>=it.turnplate
            }, {
                it.printStackTrace()
                EnvironmentConfig.turnplate = false
            })
    }
}
