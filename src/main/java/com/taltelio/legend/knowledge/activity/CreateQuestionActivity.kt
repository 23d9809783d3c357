/*
 * Lets a user compose a question as text, typed or appended from speech recognition, attach up to
 * four images and one video, pick a car type and submit it through CreateIssuePresenter. Images
 * and videos arrive as "SaveMediaSuccess" events on LiveDataBus and land in mediaList, which feeds
 * both the grid and the upload step. Submitting goes through a nickname check (request 7) and the
 * car type chooser (request 5). Each attached file is then uploaded and counted in onMediaUploaded
 * until the count reaches the list size, when submitIssue runs and the presenter reads the get*
 * methods. A successful submit clears all state and opens the push page (request 6). Unfinished
 * work is saved as a draft in onDestroy and restored in initView.
 */
package com.taltelio.legend.knowledge.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import com.taltelio.legend.business.base.BaseActivity
import com.taltelio.legend.business.base.BaseViewModel
import com.taltelio.legend.business.model.AiVoiceRecordParam
import com.taltelio.legend.business.model.CarTypeTwoBO
import com.taltelio.legend.business.model.CreateIssueDO
import com.taltelio.legend.business.model.CreateIssueMediaDTO
import com.taltelio.legend.business.model.IssueVO
import com.taltelio.legend.business.model.MediaType
import com.taltelio.legend.business.model.OssUploadEntity
import com.taltelio.legend.business.model.OssUploadType
import com.taltelio.legend.business.util.AppUtil
import com.taltelio.legend.business.util.SpUtil
import com.taltelio.legend.business.view.IconFontTextView
import com.taltelio.legend.business.view.JDProgress
import com.taltelio.legend.common.extensions.setEditTextOrEmpty
import com.taltelio.legend.common.extensions.setVisible
import com.taltelio.legend.common.interfaces.PermissionListener
import com.taltelio.legend.common.transfer.LiveDataBus
import com.taltelio.legend.common.util.Logger
import com.taltelio.legend.common.util.RouterUtil
import com.taltelio.legend.common.util.SystemUtil
import com.taltelio.legend.common.util.ToastUtil
import com.taltelio.legend.components.fragment.PictureChooseBottomSheetDialogFragment
import com.taltelio.legend.components.manager.JDSpeechManager
import com.taltelio.legend.jd_oss.JDOSSUtils
import com.taltelio.legend.jd_oss.OnUploadListener
import com.taltelio.legend.knowledge.R
import com.taltelio.legend.knowledge.presenter.CreateIssuePresenter
import com.taltelio.legend.knowledge.viewbinder.CreateQuestionMediaViewBinder
import kotlinx.android.synthetic.main.create_question_activity.*
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 知识 - 创建问题 Activity
 */
class CreateQuestionActivity : BaseActivity<CreateIssuePresenter, BaseViewModel>(), CreateIssuePresenter.CreateIssueView {

    /**
     * Created on first use. It shows a copy of mediaList wrapped in Items, so every change to
     * mediaList has to be followed by a rebuild of the adapter items.
     */
    private val adapter by lazy { MultiTypeAdapter() }
    /**
     * Stays null until the first media event or a restored draft. Images are kept before the
     * single video, and each entry gets its ossUrl filled in after upload.
     */
    private var mediaList: ArrayList<CreateIssueMediaDTO>? = null
    /**
     * Set only from the request 5 result and passed to submitIssue.
     */
    private var carType: CarTypeTwoBO? = null
    /**
     * Obtained only after permissions are granted. The shared manager is released through the
     * static JDSpeechManager.release in onDestroy.
     */
    private var speechManager: JDSpeechManager? = null
    /**
     * Filled from RECORD events or a draft. The presenter reads it through getAiVoiceRecordList,
     * and onDestroy saves it in the draft.
     */
    private var aiVoiceRecords: ArrayList<AiVoiceRecordParam>? = null

    /**
     * Set to zero in uploadMediaFiles and raised by one for every upload callback, success or
     * failure. Submission fires when it equals mediaList.size.
     */
    private var uploadedCount = 0

    override fun getLayoutId() = R.layout.create_question_activity

    override fun initPresenter() = CreateIssuePresenter(this)

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        //隐藏语音识别Fragment
        supportFragmentManager.beginTransaction().hide(supportFragmentManager.findFragmentById(R.id.speechRecognitionFragment)!!).commit()
        findViewById<TextView>(R.id.toolbarTitle).text = resources.getString(R.string.create_issue_title)
        findViewById<ImageView>(R.id.toolbarLeftView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                popView()
            }
        })
        // This right-hand toolbar button is the submit entry point.
        val toolbarRightView = findViewById<IconFontTextView>(R.id.toolbarRightView)
        toolbarRightView.setVisible(true)
        toolbarRightView.text = resources.getString(R.string.create_issue_toolbar_right)
        toolbarRightView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val user = SpUtil.getUser()
                // A blank or missing nickname, or no stored user at all, opens the profile page.
                // Its OK result, request 7 in onActivityResult, resumes at goToCarTypeChoose.
                if (TextUtils.isEmpty(user?.nickName)){
                    //未填写昵称则跳转到个人信息完善页面
                    RouterUtil.navigateForResultWithoutBundle(thisActivity, "/app/InitConfigActivity", 7)
                }else{
                    goToCarTypeChoose()
                }
            }
        })
        //语音识别
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Requests the permissions first; the panel logic only runs in onSuccess.
        speechRecognitionBtn.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                //语音识别所需权限
                val permissions = object : ArrayList<String>(){
                    init {
                        add(Manifest.permission.RECORD_AUDIO)
                        add(Manifest.permission.ACCESS_NETWORK_STATE)
                        add(Manifest.permission.READ_PHONE_STATE)
                    }
                }
                requestPermission(permissions, object : PermissionListener{
                    override fun onSuccess() {
                        // On API levels below 18 the toast is shown and the method returns, so the
                        // button stays unlit and the panel stays hidden.
                        if (Build.VERSION.SDK_INT < 18) {
                            ToastUtil.showToastOnUiThread(thisActivity, "您的系统版本过低，暂不支持语音识别功能")
                            return
                        }
                        speechManager = JDSpeechManager.getInstance(thisActivity)
                        //高亮语音按钮
                        speechRecognitionBtn.setImageResource(R.drawable.icon_knowledge_create_issue_voice_light)
                        //隐藏键盘
                        editText.isFocusable = false
                        // Turning off focusability keeps the keyboard from coming back while the
                        // voice panel is up; the editText click handler turns it back on.
                        editText.isFocusableInTouchMode = false
                        editText.clearFocus()
                        inputManager.hideSoftInputFromWindow(editText.windowToken, 0)

                        // The panel is shown 300 ms later through a Handler on the main looper.
                        // The isHidden check skips the transaction if the panel is already
                        // visible, for example after repeated taps.
                        Handler().postDelayed({
                            val voiceBoard = supportFragmentManager.findFragmentById(R.id.speechRecognitionFragment)
                            if (voiceBoard != null && voiceBoard.isHidden){
                                supportFragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in_bottom, R.anim.activity_close_enter).show(voiceBoard).commit()
                            }
                        }, 300)
                    }

                    override fun onDenied(deniedPermission: List<String>) {
                        ToastUtil.showToastOnUiThread(thisActivity, "录音功能需要授权")
                    }
                })
            }
        })
        // Hides both the keyboard and the voice panel. The voice icon is reset only when the panel
        // was actually visible.
        hideKeyboard.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                //隐藏键盘
                editText.isFocusable = false
                editText.isFocusableInTouchMode = false
                editText.clearFocus()
                inputManager.hideSoftInputFromWindow(editText.windowToken, 0)
                //隐藏语音输入面板
                val fragment =  supportFragmentManager.findFragmentById(R.id.speechRecognitionFragment)!!
                if (!fragment.isHidden){
                    supportFragmentManager.beginTransaction().hide(supportFragmentManager.findFragmentById(R.id.speechRecognitionFragment)!!).commit()
                    speechRecognitionBtn?.setImageResource(R.drawable.icon_knowledge_create_issue_voice)
                }
            }
        })
        //监听点击编辑框时隐藏语音识别Fragment
        editText.setOnClickListener(object : View.OnClickListener{
            // Switches from voice input back to typing. It hides the panel, resets the icon,
            // restores the focusability that the voice and hide paths turned off, and then shows
            // the keyboard.
            override fun onClick(v: View?) {
                val fragment =  supportFragmentManager.findFragmentById(R.id.speechRecognitionFragment)!!
                if (!fragment.isHidden){
                    supportFragmentManager.beginTransaction().hide(supportFragmentManager.findFragmentById(R.id.speechRecognitionFragment)!!).commit()
                }
                speechRecognitionBtn.setImageResource(R.drawable.icon_knowledge_create_issue_voice)
                editText.isFocusable = true
                editText.isFocusableInTouchMode = true
                editText.requestFocus()
                inputManager.showSoftInput(editText, 0)
            }
        })
        //监听编辑框动态更改
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Appended ASR text and restored drafts go through setEditTextOrEmpty, which puts
                // the cursor at the end; typing keeps the cursor where it is.
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        //拍照
        photoBtn.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Counts as zero when mediaList is null. With four images already attached, the
                // picker is not opened.
                val imgCount = mediaList?.count { it.mediaType == MediaType.IMG }?:0
                if (imgCount == 4){
                    ToastUtil.showToastOnUiThread(thisActivity, "上传图片最大张数为:4")
                    return
                }
                // The picked image comes back through the "SaveMediaSuccess" observer below, not
                // through this listener.
                PictureChooseBottomSheetDialogFragment.newInstance(this@CreateQuestionActivity).show(supportFragmentManager, "PictureChoose")
            }
        })
        //拍摄视频
        videoBtn.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Only one video is allowed. The recorder's result returns as request 4 and is
                // forwarded onto the same LiveDataBus channel.
                val videoCount = mediaList?.count { it.mediaType == MediaType.VIDEO }?:0
                if (videoCount == 1){
                    ToastUtil.showToastOnUiThread(thisActivity, "每次上传视频最大数为1个")
                    return
                }
                RouterUtil.navigateForResultWithoutBundle(thisActivity, "/app/MP4RecorderActivity", 4)
            }
        })
        //配置多类型适配器
        adapter.register(CreateIssueMediaDTO::class.java, CreateQuestionMediaViewBinder { item ->
            mediaList?.remove(item)
        } )
        recyclerView.adapter = adapter
        // A grid of five thumbnails per row.
        recyclerView.layoutManager = GridLayoutManager(thisActivity, 5)
        //恢复草稿
        restoreDraft()
        //监听视频、图片保存本地完成事件
        val mediaSaveLiveData = LiveDataBus.getInstance().getTypedLiveData("SaveMediaSuccess", CreateIssueMediaDTO::class.java)
        // A single channel carries both grid media (IMG, VIDEO) and voice recordings (RECORD). The
        // limits are checked again here because the event can come from the picker or from request
        // 4, not only from the guarded buttons.
        mediaSaveLiveData?.observe(this@CreateQuestionActivity, object : Observer<CreateIssueMediaDTO>{
            override fun onChanged(mediaDTO: CreateIssueMediaDTO?) {
                if (mediaDTO != null && (mediaDTO.mediaType == MediaType.IMG || mediaDTO.mediaType == MediaType.VIDEO)){
                    if (mediaList == null){
                        mediaList = ArrayList()
                    }
                    val imgCount = mediaList?.count { it.mediaType == MediaType.IMG }?:0
                    val viderCount = mediaList?.count { it.mediaType == MediaType.VIDEO }?:0
                    // A second video is rejected here. So the loop below only ever moves an
                    // existing video to the end of the list, never replaces it.
                    if ((mediaDTO.mediaType == MediaType.IMG && imgCount == 4) || (mediaDTO.mediaType == MediaType.VIDEO && viderCount == 1)){
                        ToastUtil.showToastOnUiThread(thisActivity, "可上传数超过最大值，无法继续选择哦，亲~")
                        return
                    }
                    //上传到适配器里为了显示，上传OSS的时候走mediaList即可
                    //视频只能有一个，添加进列表的时候需要特殊处理，保持在mediaList中的顺序为图片在前，视频在后
                    var videotemp:CreateIssueMediaDTO? = null
                    // Example: mediaList [img1, video] and an incoming img2. The video is taken
                    // out, img2 is added, and the video is put back, giving [img1, img2, video].
                    // The break stops the loop right after the removal.
                    if (mediaList?.isNullOrEmpty() == false){
                        for (media in mediaList!!){
                            if (media.mediaType == MediaType.VIDEO){
                                videotemp = media
                                mediaList?.remove(media)
                                break
                            }
                        }
                    }
                    mediaList?.add(mediaDTO)
                    if (videotemp != null){
                        mediaList?.add(videotemp)
                    }
                    // The adapter gets a fresh Items copy of mediaList instead of the list itself.
                    adapter.items.clear()
                    val items = Items()
                    items.addAll(mediaList!!)
                    adapter.setItems(items)
                    adapter.notifyDataSetChanged()
                }else if (mediaDTO != null && mediaDTO.mediaType == MediaType.RECORD){
                    if (aiVoiceRecords == null){
                        aiVoiceRecords = ArrayList()
                    }
                    val item = AiVoiceRecordParam(mediaDTO.ossUrl, mediaDTO.asrResult)
                    aiVoiceRecords?.add(item)
                    // The address is written at error level.
                    Logger.logError("CreateQuestionActivity", "录音Oss地址: ${mediaDTO.ossUrl}")
                }
            }
        })
        //监听语音识别返回结果
        val asrResultLiveData = LiveDataBus.getInstance().getTypedLiveData("AsrResultReturn", String::class.java)
        // Each non-empty recognition result is appended to the current text. Null or empty results
        // are ignored.
        asrResultLiveData?.observe(this@CreateQuestionActivity, object : Observer<String>{
            override fun onChanged(result: String?) {
                if (!TextUtils.isEmpty(result)){
                    editText.setEditTextOrEmpty(editText.text.toString() + result)
                }
            }
        })
    }

    /**
     * Progress hooks called by the presenter; activity code also shows progress directly before
     * uploading in onActivityResult.
     */
    override fun showProgress() {
        JDProgress.show(thisActivity)
    }

    override fun dismissProgress() {
        JDProgress.dismiss(thisActivity)
    }

    /**
     * 前往车型选择页
     */
    private fun goToCarTypeChoose(){
        // Empty text stops the flow before the car type page, so request 5 is only reached with a
        // description.
        if (TextUtils.isEmpty(editText.text.toString())){
            ToastUtil.showToastOnUiThread(thisActivity, "问题描述不能为空")
            return
        }
        val data = Bundle()
        // Tells the chooser it was opened from this flow; its choice returns as the carType extra
        // of request 5.
        data.putBoolean("fromCreateIssue", true)
        RouterUtil.navigateForResult(thisActivity, data,"/components/CarTypeChooseActivity", 5)
    }

    /**
     * 恢复草稿
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun restoreDraft(){
        //恢复编辑内容
        val createIssueDO = SpUtil.getCreateIssueDraft()
        // The draft's lists replace the current fields outright, even when they are null. The grid
        // is refreshed only when the restored media list has entries.
        if (createIssueDO != null){
            //显示在编辑框中
            editText.setEditTextOrEmpty(createIssueDO.editStr)
            //显示在缩略图布局中
            aiVoiceRecords = createIssueDO.aiVoiceRecords
            mediaList = createIssueDO.createIssueMediaList
            // Elvis binds tighter than the comparison, so this reads (size ?: 0) > 0 and a null
            // list counts as empty.
            if (mediaList?.size?:0 > 0){
                adapter.items.clear()
                val items = Items()
                items.addAll(mediaList!!)
                adapter.setItems(items)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * 上传媒体文件到OSS(图片、视频)
     */
    private fun uploadMediaFiles(){
        //上传前重置计数
        uploadedCount = 0
        // Starts one upload per image or video. Callbacks may arrive in any order, which is why
        // completion is tracked by a counter and matched by path rather than by position.
        mediaList?.let {
            for (media in it){
                when{
                    media.mediaType == MediaType.IMG -> uploadFile(media.localPath, OssUploadType.IMG)
                    media.mediaType == MediaType.VIDEO -> uploadFile(media.localPath, OssUploadType.MP4)
                }
            }
        }
    }

    /**
     * A failed upload passes null. It still raises the counter, but no ossUrl is written, and
     * getContentImage and getContentVideo skip entries whose ossUrl is empty.
     */
    private fun onMediaUploaded(url: OssUploadEntity?) {
        if (mediaList != null){
            uploadedCount += 1
            //替换上传列表中对应的资源地址
            for (media in mediaList!!){
                // Matches by local path, so every list entry sharing that path receives the same
                // URL.
                if (media.localPath == url?.filePath){
                    media.ossUrl = url?.url
                }
            }
            //判断是否所有文件上传完毕
            val uploadTotal = mediaList!!.size
            // Example: two images and one video give a total of 3, so submitIssue runs on the
            // third callback. The presenter then reads the URLs through getContentImage and
            // getContentVideo.
            if (uploadedCount == uploadTotal){
                //调创建问题接口
                presenter?.submitIssue(editText.text.toString(), carType)
            }
        }
    }

    /**
     * The bucket comes from the type, and AppUtil.buildOssKey produces the object key. Without
     * mounted external storage the method only shows a toast and starts no upload.
     */
    private fun uploadFile(localPath: String?, type: OssUploadType) {
        if (SystemUtil.isExternalStorageMounted()) {
            val key = AppUtil.buildOssKey(type)
            JDOSSUtils.getInstance(thisActivity).upload(type.bucket, key, localPath, object : OnUploadListener {
                override fun onUploadSuccess() {
                    // Pairs the local path with a public URL made of a host chosen by type (IMG or
                    // MP4) plus the same key, so onMediaUploaded can find the entry again.
                    val url = if (type == OssUploadType.IMG) { OssUploadEntity(localPath, "https://img-2.cdn.example/$key")} else { OssUploadEntity(localPath, "https://img.cdn.example/$key")}
                    onMediaUploaded(url)
                }

                override fun onUploadFail(uploadException: Exception?) {
                    onMediaUploaded(null)
                }

                override fun onUploadProgress(currentSize: Long, totalSize: Long) {

                }
            })
        } else {
            ToastUtil.showToastOnUiThread(thisActivity, "请先插入SD卡!")
        }
    }

    /**
     * Joins uploaded image URLs with ";". Example: two uploaded images give "a;b"; none gives "".
     */
    override fun getContentImage(): String {
        val imageList = StringBuilder()
        mediaList?.let {
            for (media in it){
                if (media.mediaType == MediaType.IMG && !TextUtils.isEmpty(media.ossUrl)){
                    // A separator is added only after the first URL, so the result has no leading
                    // ";".
                    if (!TextUtils.isEmpty(imageList.toString())){
                        imageList.append(";")
                    }
                    imageList.append(media.ossUrl)
                }
            }
        }
        return imageList.toString()
    }

    /**
     * Returns the first video with an uploaded URL, or null when there is none.
     */
    override fun getContentVideo(): String? {
        mediaList?.let {
            for (media in it){
                if (media.mediaType == MediaType.VIDEO && !TextUtils.isEmpty(media.ossUrl)){
                    return media.ossUrl
                }
            }
        }
        return null
    }

    /**
     * Hands out the live list itself, which may be null.
     */
    override fun getAiVoiceRecordList(): List<AiVoiceRecordParam>? {
        return aiVoiceRecords
    }

    /**
     * 提交完成
     */
    override fun showIssueSubmitted(vo: IssueVO?) {
        //清空已经上传的媒体列表
        mediaList = null
        //清空录音列表
        aiVoiceRecords = null
        // With the lists nulled and the text empty, onDestroy's draft check fails, so no draft is
        // saved after a successful submit.
        editText.setEditTextOrEmpty("")
        //清空草稿
        SpUtil.clearCreateIssueDraft()
        adapter.items.clear()
        adapter.notifyDataSetChanged()
        val data = Bundle()
        data.putSerializable("issue", vo)
        // The push page's OK result arrives as request 6, which finishes this activity.
        RouterUtil.navigateForResult(thisActivity, data,"/app/PushIssueActivity", 6)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 equals Activity.RESULT_OK; canceled or other results are ignored for every request
        // code.
        if (resultCode != -1){
            return
        }
        when(requestCode){
            // The recorded video goes through the same bus observer as pictures, so the video
            // limit and the images-first ordering apply to it as well.
            4 -> {
                val path = data?.getStringExtra("videoLocalPath")
                val mediaData = CreateIssueMediaDTO(path, "", MediaType.VIDEO, null)
                val mediaSaveLiveData = LiveDataBus.getInstance().getTypedLiveData("SaveMediaSuccess", CreateIssueMediaDTO::class.java)
                mediaSaveLiveData?.value = mediaData
            }
            // With media attached, the progress dialog is shown and submission waits for the
            // uploads. Otherwise it submits at once with no OSS URLs.
            5 -> {
                //执行创建问题操作
                carType = data?.getSerializableExtra("carType") as CarTypeTwoBO
                if (mediaList?.size?:0 > 0){
                    JDProgress.show(thisActivity)
                    uploadMediaFiles()
                }else{
                    //直接提交问题
                    presenter?.submitIssue(editText.text.toString(), carType)
                }
            }
            // Passes OK back to this activity's caller once the push page is done.
            6 -> {
                //退出页面
                setResult(Activity.RESULT_OK)
                finish()
            }
            // The nickname has now been filled in, so the check is skipped and the flow continues
            // where the toolbar button left off.
            7 -> {//完成个人信息填写
                goToCarTypeChoose()
            }
        }
    }

    /**
     * The bus values are cleared because LiveData hands its last value to new observers. Without
     * this, a later instance would receive a stale media item or ASR text on registering.
     */
    override fun onDestroy() {
        super.onDestroy()
        //清空事件数据
        val mediaSaveData = LiveDataBus.getInstance().getLiveData<Any>("SaveMediaSuccess")
        mediaSaveData?.value = null
        val asrResultData = LiveDataBus.getInstance().getLiveData<Any>("AsrResultReturn")
        asrResultData?.value = null
        //释放语音识别
        JDSpeechManager.release()
        // The draft is saved after the presenter is unregistered. It reads the fields and the
        // still-attached editText.
        presenter?.unRegisterPresenter()
        //保存草稿
        val mediaList = mediaList
        val editStr = editText.text.toString()
        // A draft is written only when there is media, a recording or text. Otherwise a previously
        // saved draft is left as it is.
        if (!mediaList.isNullOrEmpty() || !aiVoiceRecords.isNullOrEmpty() || !TextUtils.isEmpty(editStr)){
            val createIssueDO = CreateIssueDO()
            createIssueDO.createIssueMediaList = mediaList
            createIssueDO.aiVoiceRecords = aiVoiceRecords
            createIssueDO.editStr = editStr
            SpUtil.saveCreateIssueDraft(createIssueDO)
        }
    }

    override fun onResume() {
        super.onResume()
        //当语音输入面板没有隐藏的时候强行隐藏键盘
        val fragment =  supportFragmentManager.findFragmentById(R.id.speechRecognitionFragment)!!
        // Coming back while the voice panel is visible, the keyboard is hidden and the text field
        // made unfocusable again so the two do not overlap.
        if (!fragment.isHidden){
            //隐藏键盘
            editText.isFocusable = false
            editText.isFocusableInTouchMode = false
            editText.clearFocus()
            val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(editText.windowToken, 0)
        }
    }

    /**
     * Looks up a navigation controller from the speech fragment. When that fragment is absent, it
     * falls back to the default up handling.
     */
    override fun onSupportNavigateUp(): Boolean {
        val fragment = supportFragmentManager.findFragmentById(R.id.speechRecognitionFragment)
        return fragment?.let {
            NavHostFragment.findNavController(it).navigateUp()
        }?: super.onSupportNavigateUp()
    }
}
