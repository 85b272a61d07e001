/*
 * Shows a verification prompt built from the Verification in its launch intent, asking for an SMS
 * code, an image code or both, depending on the Code variant. onCreate attaches the activity to a
 * VerificationPresenter made from the task id and the shared BindingApi, then reveals only the
 * inputs that variant needs. Text changes in those inputs drive the submit button's enabled state.
 * The button or the keyboard's done action packs the trimmed input into a matching
 * VerificationAnswer for the presenter. Back and the close icon cancel through the presenter
 * before finishing.
 */
package com.lanrovan.sdk.binding.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.support.annotation.VisibleForTesting
import android.text.InputType
import android.util.Base64
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.jakewharton.rxbinding.widget.RxTextView
import com.lanrovan.sdk.assets.R
import com.lanrovan.sdk.binding.manager.Code
import com.lanrovan.sdk.binding.manager.Verification
import kotlin.jvm.JvmStatic
import rx.Observable
import unnamed.BindingApi
import unnamed.MessageDisplay
import unnamed.Toaster
import unnamed.VerificationAnswer
import unnamed.VerificationContract
import unnamed.VerificationPresenter

class VerificationActivity : Activity(), VerificationContract.View {

    /**
     * Read on first use under the same key createIntent writes; first touched in onCreate, when
     * the intent is already set.
     */
    private val verification: Verification by lazy { intent.getParcelableExtra<Verification>("extra_verification") }
    /**
     * Lazy so the intent is available for taskId; config, declared below, is a plain initializer
     * and so is already set by the time onCreate triggers this.
     */
    private val presenter: VerificationPresenter by lazy { VerificationPresenter(verification.taskId, config) }
    private val config: BindingApi = BindingApi.instance()
    private val toastView: MessageDisplay by lazy { Toaster(this) }
    /**
     * Lazy so findViewById runs only after setContentView has inflated the layout.
     */
    private val smsCodeInputted: Observable<Boolean> by lazy {
        RxTextView.textChanges(findViewById<EditText>(R.id.as_sms_code)).map(SmsNotBlankFilter)
    }
    private val imageCodeInputted: Observable<Boolean> by lazy {
        RxTextView.textChanges(findViewById<EditText>(R.id.as_image_code)).map(ImageNotBlankFilter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.as_act_verification)
        // Stops a touch outside from finishing the activity directly, which would skip
        // onBackPressed and so presenter.cancel.
        setFinishOnTouchOutside(false)
        presenter.attachView(this)

        findViewById<ImageView>(R.id.as_close).setOnClickListener { onBackPressed() }
        // Reads the code variant at click time, so submitCode builds the answer for the same
        // variant showCodeInput laid out.
        findViewById<Button>(R.id.as_submit).setOnClickListener { submitCode(verification.code) }

        showCodeInput(verification.code)
        verification.errorMessage?.let { showToastText(it) }
    }

    override fun onBackPressed() {
        // Cancels before finishing; the close icon also routes here, so both exits notify the
        // presenter.
        presenter.cancel()
        super.onBackPressed()
    }

    override fun onDestroy() {
        presenter.detachView(false)
        super.onDestroy()
    }

    private fun showCodeInput(code: Code) {
        val title = verification.bank.name
        when (code) {
            is Code.Sms -> {
                showSubtitleWithMobile(title, code.mobile)
                showSmsCodeInput()
                findViewById<EditText>(R.id.as_sms_code).imeOptions = EditorInfo.IME_ACTION_DONE
                findViewById<EditText>(R.id.as_sms_code).setOnEditorActionListener(editorActionListener)
                // textChanges emits the current text on subscription, so the button state matches
                // the field at once, disabled while it is empty.
                smsCodeInputted.subscribe { findViewById<Button>(R.id.as_submit).isEnabled = it }
            }
            is Code.Image -> {
                setSubtitle(title)
                showImageCode(code.image)
                findViewById<EditText>(R.id.as_image_code).imeOptions = EditorInfo.IME_ACTION_DONE
                findViewById<EditText>(R.id.as_image_code).setOnEditorActionListener(editorActionListener)
                imageCodeInputted.subscribe { findViewById<Button>(R.id.as_submit).isEnabled = it }
            }
            is Code.SmsAndImage -> {
                showSubtitleWithMobile(title, code.mobile)
                showSmsCodeInput()
                showImageCode(code.image)
                // NEXT on the SMS field moves focus to the image field, and only the image field
                // submits on done.
                findViewById<EditText>(R.id.as_sms_code).imeOptions = EditorInfo.IME_ACTION_NEXT
                findViewById<EditText>(R.id.as_image_code).imeOptions = EditorInfo.IME_ACTION_DONE
                findViewById<EditText>(R.id.as_image_code).setOnEditorActionListener(editorActionListener)
                // combineLatest waits for one value from each field, then enables submit only
                // while both are non-blank, e.g. SMS "1234" with an empty image code gives false.
                Observable.combineLatest(smsCodeInputted, imageCodeInputted, BothCheckedCombiner)
                        .subscribe { findViewById<Button>(R.id.as_submit).isEnabled = it }
            }
        }
    }

    private fun showSubtitleWithMobile(title: String, rawMobile: String?) {
        val subtitle: TextView = findViewById(R.id.as_subtitle)
        // A null or blank number falls back to the subtitle that leaves out the mobile.
        val mobile = if (rawMobile.isNullOrBlank().not()) rawMobile else null
        val text = if (mobile != null) {
            getString(R.string.as_bank_server_login_verification_sms_subtitle, title, maskMobile(mobile))
        } else {
            getString(R.string.as_bank_server_login_verification_sms_subtitle_no_mobile, title)
        }
        subtitle.text = text
    }

    private fun setSubtitle(title: String) {
        val subtitle: TextView = findViewById(R.id.as_subtitle)
        subtitle.text = title
    }

    private fun showSmsCodeInput() {
        findViewById<EditText>(R.id.as_sms_code).visibility = View.VISIBLE
        findViewById<EditText>(R.id.as_sms_code).setHint(R.string.as_bank_server_login_verification_hint_sms)
    }

    private fun showImageCode(code: String) {
        findViewById<LinearLayout>(R.id.as_image_code_container).visibility = View.VISIBLE
        findViewById<EditText>(R.id.as_image_code).setHint(R.string.as_bank_server_login_verification_hint_image)
        findViewById<EditText>(R.id.as_image_code).inputType = InputType.TYPE_CLASS_TEXT
        // decodeByteArray returns null when the bytes are not a decodable image, and then the
        // image view keeps no background.
        decodeImage(code)?.let { bitmap ->
            findViewById<View>(R.id.as_image).setBackgroundDrawable(BitmapDrawable(resources, bitmap))
        }
    }

    private fun submitCode(code: Code) {
        // Every answer's fields are trimmed, so surrounding whitespace never reaches the
        // presenter.
        presenter.submit(when (code) {
            is Code.Sms -> VerificationAnswer.Sms(findViewById<EditText>(R.id.as_sms_code).text.toString().trim())
            is Code.Image -> VerificationAnswer.Image(findViewById<EditText>(R.id.as_image_code).text.toString().trim())
            is Code.SmsAndImage ->
                VerificationAnswer.SmsAndImage(
                        findViewById<EditText>(R.id.as_sms_code).text.toString().trim(),
                        findViewById<EditText>(R.id.as_image_code).text.toString().trim())
        })
    }

    /**
     * Submits only on the done action and only while the button is enabled; returning false
     * otherwise leaves the action to the editor's default handling.
     */
    private val editorActionListener: ((v: TextView, actionId: Int, event: KeyEvent?) -> Boolean) = { v, actionId, event ->
        var handle = false
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            val submitBtn: Button = findViewById(R.id.as_submit)
            if (submitBtn.isEnabled) {
                submitCode(verification.code)
                handle = true
            }
        }
        handle
    }

    /**
     * The image code arrives as Base64 text.
     */
    private fun decodeImage(imageCode: String): Bitmap? {
        val decode = Base64.decode(imageCode, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(decode, 0, decode.size)
    }

    override fun close() = finish()

    override fun showToast(resId: Int) = toastView.show(resId)

    override fun showToastText(text: CharSequence) = toastView.showText(text)

    companion object {

        @JvmStatic
        fun createIntent(context: Context, verification: Verification): Intent =
                Intent(context, VerificationActivity::class.java).putExtra("extra_verification", verification)

        // Masks the middle four digits of an 11-character number, e.g. "12345678901" becomes
        // "123****8901"; any other length is returned unchanged.
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        fun maskMobile(mobile: String): String =
                if (mobile.length == 11) {
                    mobile.replaceRange(3, 7, "****")
                } else {
                    mobile
                }
    }
}
