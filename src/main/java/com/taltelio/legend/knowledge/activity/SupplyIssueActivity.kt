/*
 * Builds a screen for adding follow-up content to an issue: text that is typed or dictated by
 * speech recognition, up to four images, one video and voice recordings. Picked media, recordings
 * and recognized text arrive through two LiveDataBus keys, "SaveMediaSuccess" and
 * "AsrResultReturn", and their observers fill mediaList, voiceRecordList and the text field. On
 * submit, every image or video is uploaded to object storage, and uploadedCount counts the
 * successes. When the last upload succeeds, the text, recordings and media go to the presenter.
 * The presenter answers through showSupplyResult, which clears the shared bus values and finishes
 * with RESULT_OK.
 */
package com.taltelio.legend.knowledge.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltelio.legend.business.base.BaseActivity
import com.taltelio.legend.business.base.BaseViewModel
import com.taltelio.legend.business.model.AiVoiceRecordParam
import com.taltelio.legend.business.model.CreateIssueMediaDTO
import com.taltelio.legend.business.model.IssueVO
import com.taltelio.legend.business.model.MediaType
import com.taltelio.legend.business.model.OssUploadEntity
import com.taltelio.legend.business.model.OssUploadType
import com.taltelio.legend.business.util.AppUtil
import com.taltelio.legend.business.view.IconFontTextView
import com.taltelio.legend.business.view.JDProgress
import com.taltelio.legend.common.extensions.setVisible
import com.taltelio.legend.common.interfaces.PermissionListener
import com.taltelio.legend.common.transfer.LiveDataBus
import com.taltelio.legend.common.util.RouterUtil
import com.taltelio.legend.common.util.SystemUtil
import com.taltelio.legend.common.util.ToastUtil
import com.taltelio.legend.components.fragment.PictureChooseBottomSheetDialogFragment
import com.taltelio.legend.components.manager.AudioPlayerManager
import com.taltelio.legend.components.manager.JDSpeechManager
import com.taltelio.legend.components.view.MaxHeightRecyclerView
import com.taltelio.legend.jd_oss.JDOSSUtils
import com.taltelio.legend.jd_oss.OnUploadListener
import com.taltelio.legend.knowledge.R
import com.taltelio.legend.knowledge.presenter.SupplyIssuePresenter
import com.taltelio.legend.knowledge.viewbinder.CreateQuestionMediaViewBinder
import com.taltelio.legend.knowledge.viewbinder.QuizDetailsQuestionViewBinder
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

/**
 * Acts as the presenter's view: the presenter calls showIssueDetail to show the issue being
 * supplemented and showSupplyResult once the submit succeeds.
 */
class SupplyIssueActivity : BaseActivity<SupplyIssuePresenter, BaseViewModel>(), SupplyIssuePresenter.SupplyIssueView {

    /**
     * Looked up in setupCreateIssueView and hidden at once; the speech button shows it, while
     * touching the text field or the hide-keyboard button hides it again.
     */
    private var speechFragment: Fragment? = null
    /**
     * Stays null until the first image or video arrives on the bus and holds only IMG and VIDEO
     * entries, with any video kept last; ossUrl is filled in per entry as uploads succeed.
     */
    private var mediaList: ArrayList<CreateIssueMediaDTO>? = null
    /**
     * Built from RECORD entries on the bus and passed to the presenter as is, so it may still be
     * null at submit.
     */
    private var voiceRecordList: ArrayList<AiVoiceRecordParam>? = null
    /**
     * Counts successful uploads in the current submit; it is reset at the start of submitIssue and
     * compared with mediaList's size.
     */
    private var uploadedCount = 0

    private var editText: EditText? = null
    private var speechButton: ImageView? = null

    /**
     * Backs the five-column grid of chosen media.
     */
    private val adapter: MultiTypeAdapter by lazy { MultiTypeAdapter() }

    /**
     * Shows the single IssueVO delivered by showIssueDetail.
     */
    private val thumbnailAdapter: MultiTypeAdapter by lazy { MultiTypeAdapter() }


    /**
     * Only starts the uploads when media exists; the real submit then happens in
     * onOssEntityUploaded after the last success. For example, two images and a video start three
     * uploads, and the third success triggers the presenter call.
     */
    private fun submitIssue() {
        showProgress()

        //第一步: 上传文件
        uploadedCount = 0
        // An empty list takes the else branch, the same as null, so text-only supplies are sent at
        // once.
        if (null != mediaList && mediaList!!.size > 0) {
            for (dto in mediaList!!) {
                if (dto.mediaType == MediaType.IMG || dto.mediaType == MediaType.VIDEO) {
                    //上传图片或视频
                    uploadMedia(dto.localPath, if (dto.mediaType == MediaType.IMG) OssUploadType.IMG else OssUploadType.MP4)
                }
            }
        } else {
            //第二步: 上传信息
            presenter?.submitSupply(editText?.text.toString(), voiceRecordList, mediaList)
        }
    }

    /**
     * Clearing the bus values matters because LiveData hands its current value to newly registered
     * observers, so a later screen would otherwise re-add the last media item or append the last
     * recognized text.
     */
    private fun resetState() {
        LiveDataBus.getInstance().getTypedLiveData("SaveMediaSuccess", CreateIssueMediaDTO::class.java)?.value = null
        LiveDataBus.getInstance().getTypedLiveData("AsrResultReturn", String::class.java)?.value = null

        mediaList = null
        editText?.setText("")
        voiceRecordList = null
    }

    /**
     * Sets ossUrl on every entry whose localPath equals the uploaded file's path. The counter goes
     * up on each success whether or not an entry matched.
     */
    private fun onOssEntityUploaded(entity: OssUploadEntity) {
        mediaList?.apply {
            uploadedCount++
            for (dto in this) {
                if (null != dto.localPath && null != entity.filePath && dto.localPath == entity.filePath) {
                    dto.ossUrl = entity.url
                }
            }
            // With three media entries, the third success makes uploadedCount equal size; the text
            // is checked again before the presenter is called.
            if (uploadedCount == size) {
                if (TextUtils.isEmpty(editText?.text.toString())) {
                    ToastUtil.showToastOnUiThread(getThisActivity(), "内容不能为空")
                    return
                }
                presenter?.submitSupply(editText?.text.toString(), voiceRecordList, mediaList)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupCreateIssueView() {
        // The speech panel starts hidden so that it only appears after the speech button is used.
        speechFragment = supportFragmentManager.findFragmentById(R.id.speechRecognitionFragment)
        speechButton = findViewById(R.id.speechRecognitionBtn)

        // Captured by the listeners below to show or hide the keyboard by hand.
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        editText = findViewById(R.id.editText)
        editText?.isFocusable = true
        editText?.isFocusableInTouchMode = true

        speechFragment?.apply {
            supportFragmentManager.beginTransaction().hide(this).commit()
        }

        // Asks for RECORD_AUDIO first; the speech panel is only reached through onSuccess.
        findViewById<ImageView>(R.id.speechRecognitionBtn).setOnClickListener {
            requestPermission(object : ArrayList<String>() {
                init {
                    add(Manifest.permission.RECORD_AUDIO)
                }
            }, object : PermissionListener {
                override fun onSuccess() {
                    // On API levels below 18 only a toast is shown and the panel stays hidden.
                    if (Build.VERSION.SDK_INT >= 18) {
                        setVisible(findViewById<MaxHeightRecyclerView>(R.id.thumbnailRecyclerView), false)
                        JDSpeechManager.getInstance(getThisActivity())

                        speechButton?.apply {
                            setImageResource(R.drawable.icon_knowledge_create_issue_voice_light)
                        }
                        // The field is made non-focusable and the keyboard is hidden first; the
                        // panel is shown 300 ms later by the Handler below.
                        editText?.apply {
                            isFocusable = false
                            isFocusableInTouchMode = false
                            clearFocus()
                        }
                        imm.hideSoftInputFromWindow(editText?.windowToken, 0)
                        Handler().postDelayed({
                            speechFragment?.apply {
                                // The isHidden check keeps a repeated tap from running the show
                                // animation again on a panel that is already visible.
                                if (isHidden) {
                                    supportFragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in_bottom,
                                            R.anim.activity_close_enter).show(this).commit()
                                }
                            }
                        }, 300)
                    } else {
                        ToastUtil.showToastOnUiThread(getThisActivity(), "您的系统版本过低，暂不支持语音识别功能")
                    }
                }

                override fun onDenied(deniedPermission: List<String>) {
                    ToastUtil.showToastOnUiThread(getThisActivity(), "录音功能需要授权")
                }


            })
        }

        // The listener returns true for every event, so the EditText's own touch handling does not
        // run; focus and the keyboard are handled here on ACTION_UP.
        editText?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                setVisible(findViewById<MaxHeightRecyclerView>(R.id.thumbnailRecyclerView), false)
                speechFragment?.apply {
                    if (!isHidden) {
                        supportFragmentManager.beginTransaction().hide(this).commit()
                        speechButton?.setImageResource(R.drawable.icon_knowledge_create_issue_voice)
                    }
                }
                // Undoes the non-focusable state set by the speech button or the hide-keyboard
                // button before asking for the keyboard.
                editText?.isFocusable = true
                editText?.isFocusableInTouchMode = true
                editText?.requestFocus()
                imm.showSoftInput(editText, 0)
            }
            true
        }

        editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Typing keeps the cursor where it is; the ASR append below moves it to the end.
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        })

        // Takes focus away and hides both the keyboard and the speech panel, and resets the speech
        // icon when the panel was open.
        findViewById<ImageView>(R.id.hideKeyboard).setOnClickListener {
            editText?.isFocusable = false
            editText?.isFocusableInTouchMode = false
            editText?.clearFocus()
            imm.hideSoftInputFromWindow(editText?.windowToken, 0)
            speechFragment?.apply {
                if (!isHidden) {
                    supportFragmentManager.beginTransaction().hide(this).commit()
                    speechButton?.setImageResource(R.drawable.icon_knowledge_create_issue_voice)
                }
            }
        }

        // Counts IMG entries and refuses the picker at 4; a null or empty list skips the check.
        findViewById<ImageView>(R.id.photoBtn).setOnClickListener {
            mediaList?.apply {
                if (this.size > 0) {
                    val size = this.filter { null != it.mediaType && it.mediaType == MediaType.IMG }.size
                    if (size == 4) {
                        ToastUtil.showToastOnUiThread(getThisActivity(), "上传图片最大张数为:4")
                        return@setOnClickListener
                    }
                }
            }
            PictureChooseBottomSheetDialogFragment.newInstance(this).show(supportFragmentManager, "PictureChoose")
        }

        // Allows at most one VIDEO entry; the recorder is started with request code 1, which
        // onActivityResult matches.
        findViewById<ImageView>(R.id.videoBtn).setOnClickListener {
            mediaList?.apply {
                if (this.size > 0) {
                    val size = this.filter { null != it.mediaType && it.mediaType == MediaType.VIDEO }.size
                    if (size == 1) {
                        ToastUtil.showToastOnUiThread(getThisActivity(), "每次上传视频最大数为1个")
                        return@setOnClickListener
                    }
                }
            }

            RouterUtil.navigateForResultWithoutBundle(getThisActivity(), "/app/MP4RecorderActivity", 1)
        }

        // The binder's callback removes the item from mediaList, which also lowers the size that
        // uploads are counted against.
        adapter.register(CreateIssueMediaDTO::class.java, CreateQuestionMediaViewBinder {
            mediaList?.remove(it)
        })

        findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter = this@SupplyIssueActivity.adapter
            // Five items per row.
            layoutManager = GridLayoutManager(getThisActivity(), 5)
        }

        // IMG and VIDEO items are added to the grid within the limits, while RECORD items only go
        // to voiceRecordList.
        LiveDataBus.getInstance().getTypedLiveData("SaveMediaSuccess", CreateIssueMediaDTO::class.java)?.observe(this, Observer {
            if (null != it && (it.mediaType == MediaType.IMG || it.mediaType == MediaType.VIDEO)) {
                //图片或视频
                @Suppress("NAME_SHADOWING")
                val mediaList = mediaList ?: ArrayList<CreateIssueMediaDTO>().apply {
                    this@SupplyIssueActivity.mediaList = this
                }

                var imgNumber = 0
                var videoNumber = 0
                mediaList.forEach {
                    if (it.mediaType == MediaType.IMG) {
                        imgNumber++
                    }
                    if (it.mediaType == MediaType.VIDEO) {
                        videoNumber++
                    }
                }
                // Counts entries that are already there, so with four images a fifth is rejected.
                // This repeats the button checks for media that reach the bus by another path,
                // such as the video posted from onActivityResult.
                if ((it.mediaType == MediaType.IMG && imgNumber == 4)
                        || (it.mediaType == MediaType.VIDEO && videoNumber == 1)) {
                    ToastUtil.showToastOnUiThread(getThisActivity(), "可上传数超过最大值，无法继续选择哦，亲~")
                    return@Observer
                }

                // 视频始终排在列表末尾
                var existVideo: CreateIssueMediaDTO? = null
                // Removes the video, appends the new item and then appends the video again. For
                // example, [img1, video] plus img2 becomes [img1, img2, video].
                val iterator = mediaList.iterator()
                while (iterator.hasNext()) {
                    val dto = iterator.next()
                    if (dto.mediaType == MediaType.VIDEO) {
                        iterator.remove()
                        existVideo = dto
                    }
                }
                mediaList.add(it)
                if (null != existVideo) {
                    mediaList.add(existVideo)
                }
                // The grid gets a fresh Items copy of mediaList on every addition.
                adapter.items.clear()
                val newData = Items()
                newData.addAll(mediaList)
                adapter.items = newData
                adapter.notifyDataSetChanged()
            } else if (null != it && it.mediaType == MediaType.RECORD) {
                //录音
                if (null == voiceRecordList) {
                    voiceRecordList = ArrayList()
                }
                val param = AiVoiceRecordParam()
                param.voiceUrl = it.ossUrl
                param.recognizedText = it.asrResult
                voiceRecordList?.add(param)
            }
        })

        LiveDataBus.getInstance().getTypedLiveData("AsrResultReturn", String::class.java)?.observe(this, Observer {
            if (!TextUtils.isEmpty(it) && null != editText) {
                // Each ASR result is appended to the existing text instead of replacing it. The
                // cursor is then moved to the end.
                editText?.setText("${editText?.text}${it}")
                // Falls back to 0 when the text is null.
                editText?.setSelection(editText?.text?.length ?: 0)
            }
        })
    }

    /**
     * 上传图片到oss
     */
    private fun uploadMedia(localPath: String?, uploadType: OssUploadType) {
        // Uploads run only when external storage is mounted; otherwise nothing is uploaded and the
        // progress is dismissed.
        if (SystemUtil.isExternalStorageMounted()) {
            // The same key is used for the upload and for building the public URL on success.
            val ossKey = AppUtil.buildOssKey(uploadType)
            JDOSSUtils.getInstance(getThisActivity()).uploadFile(uploadType.bucket, ossKey, localPath, object : OnUploadListener {
                override fun onUploadProgress(currentSize: Long, totalSize: Long) {

                }

                // A failure shows a toast and dismisses the progress. uploadedCount is not
                // incremented, so the submit for this batch will not happen.
                override fun onUploadFail(e: Exception) {
                    ToastUtil.showToastOnUiThread(getThisActivity(), "上传图片/视频失败,请重新上传")
                    runOnUiThread { dismissProgress() }
                }

                // Pairs the local path with the resulting URL; images and videos use different
                // base hosts. onOssEntityUploaded then matches by that local path.
                override fun onUploadSuccess() {
                    val entity = OssUploadEntity(localPath, if (uploadType == OssUploadType.IMG) {
                        "https://img-2.media.example/" + ossKey
                    } else {
                        "https://img.media.example/" + ossKey
                    })
                    onOssEntityUploaded(entity)
                }

            })
        } else {
            ToastUtil.showToastOnUiThread(getThisActivity(), "请先插入SD卡!")
            dismissProgress()
        }
    }

    /**
     * Pairs with showProgress, which submitIssue calls before any upload starts.
     */
    override fun dismissProgress() {
        JDProgress.dismiss(getThisActivity())
    }

    override fun getLayoutId() = R.layout.supply_issue_activity

    /**
     * Turns the toolbar's right view into the submit button, which rejects empty text before
     * calling submitIssue. The thumbnail list is set up before setupCreateIssueView registers the
     * remaining listeners and observers.
     */
    override fun initView() {
        setVisible(findViewById<View>(R.id.toolbarRightView), true)
        (findViewById<View>(R.id.toolbarRightView) as IconFontTextView).text = "提交"
        findViewById<IconFontTextView>(R.id.toolbarRightView).setOnClickListener {
            if (TextUtils.isEmpty(editText?.text.toString())) {
                ToastUtil.showToastOnUiThread(getThisActivity(), "内容不能为空")
                return@setOnClickListener
            }
            submitIssue()
        }

        findViewById<ImageView>(R.id.toolbarLeftView).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.toolbarTitle).text = "补充问题"

        findViewById<MaxHeightRecyclerView>(R.id.thumbnailRecyclerView).apply {
            layoutManager = LinearLayoutManager(getThisActivity())
            thumbnailAdapter.register(IssueVO::class.java, QuizDetailsQuestionViewBinder())
            adapter = thumbnailAdapter
        }

        setupCreateIssueView()
    }

    /**
     * Called by the presenter after a successful submit. It clears the shared bus values before
     * finishing with RESULT_OK so the calling screen can react.
     */
    override fun showSupplyResult(msg: String?) {
        ToastUtil.showToastOnUiThread(getThisActivity(), msg)
        resetState()

        //设置result, 并返回
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Request code 1 comes from videoBtn. The recorded path is posted as a VIDEO item on the bus,
     * so it goes through the same limit check and ordering as picked media.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val video = CreateIssueMediaDTO().apply {
                    localPath = data.getStringExtra("videoLocalPath")
                    mediaType = MediaType.VIDEO
                }
                LiveDataBus.getInstance().getTypedLiveData("SaveMediaSuccess", CreateIssueMediaDTO::class.java)?.value = video
            }
        }
    }

    /**
     * Stops any playing audio and clears the bus values so that a later instance of this screen
     * starts empty.
     */
    override fun onDestroy() {
        super.onDestroy()
        AudioPlayerManager.getInstance().stop()
        //问题重置状态
        resetState()
    }

    override fun showProgress() {
        JDProgress.show(getThisActivity())
    }

    /**
     * A null issue only shows a toast; otherwise the thumbnail list is replaced with this one
     * item.
     */
    override fun showIssueDetail(vo: IssueVO?) {
        if (null == vo) {
            ToastUtil.showToastOnUiThread(getThisActivity(), "数据为空")
            return
        }
        //显示信息
        thumbnailAdapter.items.clear()
        val newData = Items()
        newData.add(vo)
        thumbnailAdapter.items = newData
        thumbnailAdapter.notifyDataSetChanged()
    }

    /**
     * Creates the presenter with this activity as its view.
     */
    override fun initPresenter(): SupplyIssuePresenter {
        return SupplyIssuePresenter(this)
    }


}
