/*
 * Resets a forgotten password in two round trips to the same getData endpoint. sendCode checks the
 * phone number, disables the send button, starts a 60-second ForgotPasswordTimer and stores the
 * code the server returns in the smsCode field. forgot then runs validateInput, which needs that
 * stored code and compares it with what the user typed. Only then does submitReset send the phone,
 * the new password and the code, each passed through PasswordEncryptor.encode. Both responses are
 * observed on the main thread, so their map steps may show toasts and call finish().
 */
package com.dalvavo.activity.user;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvavo.R;
import com.dalvavo.activity.base.BaseActivity;
import com.dalvavo.loading.LoadingDialog;
import com.dalvavo.model.SmsCodeModel;
import com.dalvavo.network.APIProvider;
import com.dalvavo.network.model.BaseModel;
import com.dalvavo.utility.ApiParams;
import com.dalvavo.utility.JsonUtil;
import com.dalvavo.utility.PasswordEncryptor;

import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class ForgotPasswordActivity extends BaseActivity {

    /**
     * Anchored at both ends: a three-character prefix from the listed alternatives, then exactly
     * eight digits. For example 13812345678 matches as 13 plus 8, then 12345678, while a ten-digit
     * number fails.
     */
    private static final String REGEX_MOBILE = "^((145|147)|(15[^4])|(17[6-8])|((13|18)[0-9]{1}))\\d{8}$";

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.edit_login)
    EditText edit_login;

    @Bind(R.id.edit_password)
    EditText edit_password;

    @Bind(R.id.edit_smscode)
    EditText edit_smscode;

    @Bind(R.id.acb_sendcode)
    AppCompatButton acb_sendcode;            // 发送验证码
    /**
     * Filled only from the server's reply in sendCode and stays null until a reply decodes
     * successfully. validateInput refuses to submit while it is empty.
     */
    String smsCode;                         // 验证码
    LoadingDialog progressDialog;
    /**
     * Created in onCreate and cancelled in onDestroy. sendCode null-checks it before starting it.
     */
    private ForgotPasswordTimer countDownTimer;

    @OnClick(R.id.acb_forgotpass)
    void forgot() {
        if (validateInput()) {
            submitReset();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pass);
        ButterKnife.bind(this);
        initToolbar();

        progressDialog = new LoadingDialog();
        // A total of 60 * 1000 = 60 000 ms in 1 000 ms steps, which is up to sixty ticks. The
        // timer is handed this activity.
        countDownTimer = new ForgotPasswordTimer(this, 60 * 1000, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown, which was given this activity, once the activity is being
        // destroyed.
        countDownTimer.cancel();
    }

    /**
     * 发送验证码
     */
    @OnClick(R.id.acb_sendcode)
    void sendCode() {
        // Repeats the empty check and phone pattern from validateInput, so no request goes out for
        // an empty or malformed number.
        if (isFieldEmpty(edit_login)) {
            edit_login.setError(getString(R.string.phone_empty));
            return;
        }
        String phone = edit_login.getText().toString().trim();
        Pattern pattern = Pattern.compile(REGEX_MOBILE);
        Matcher matcher = pattern.matcher(phone);
        if (!matcher.matches()) {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The button is disabled and the countdown started before the request is made, so further
        // taps cannot send more requests while the countdown runs.
        if (countDownTimer != null) {
            acb_sendcode.setEnabled(false);
            countDownTimer.start();
        }

        APIProvider.getApi().getData(ApiParams.createPhoneParams(phone))
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<BaseModel, String>() {
                    @Override
                    public String call(BaseModel baseModel) {
                        if (!baseModel.status) {
                        }
                        return baseModel.data;
                    }
                })
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String data) {
                        try {
                            // Unwraps the reply in order: PasswordEncryptor.decode, then
                            // URL-decoding as UTF-8, then JSON parsing into SmsCodeModel. Any
                            // failure is only printed and leaves smsCode as it was.
                            data = URLDecoder.decode(PasswordEncryptor.decode(data), "UTF-8");
                            SmsCodeModel model = JsonUtil.fromJson(data, SmsCodeModel.class);
                            smsCode = model.getIdentifying_code();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


    }

    /**
     * Turns the remaining milliseconds into whole seconds by integer division, so 59 999 gives
     * "59秒" and anything under 1 000 gives "0秒".
     */
    String formatSeconds(long millisUntilFinished) {
        long seconds = millisUntilFinished / 1000;
        return String.format("%d秒", seconds);
    }

    private boolean isFieldEmpty(EditText editText) {
        // Looks at the raw, untrimmed text, so a field holding only spaces counts as filled even
        // though later reads trim it to an empty string.
        return editText.getText().length() == 0 || TextUtils.isEmpty(editText.getText().toString());
    }

    /**
     * Checks in a fixed order and stops at the first failure. It checks the three fields for
     * emptiness, then the phone pattern, then that a code has been received, then that the trimmed
     * input equals that code exactly.
     */
    private boolean validateInput() {
        if (isFieldEmpty(edit_login)) {
            edit_login.setError(getString(R.string.phone_empty));
            return false;
        }
        if (isFieldEmpty(edit_password)) {
            edit_password.setError(getString(R.string.password_empty));
            return false;
        }
        if (isFieldEmpty(edit_smscode)) {
            edit_smscode.setError(getString(R.string.code_empty));
            return false;
        }

        Pattern p = Pattern.compile(REGEX_MOBILE);
        String phone = edit_login.getText().toString().trim();
        Matcher m = p.matcher(phone);
        if (!m.matches()) {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return false;
        }
        // A code must have come back from sendCode first; a typed code with no code received is
        // rejected here.
        if (TextUtils.isEmpty(smsCode)) {
            Toast.makeText(this, "请发送验证码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!smsCode.equals(edit_smscode.getText().toString().trim())) {
            Toast.makeText(this, getText(R.string.code_incorrect), Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    private void submitReset() {

        // Shown before the request. It is dismissed in handleResponse and again in onCompleted or
        // onError, so it closes on success, on server failure and on network error.
        progressDialog.show(getSupportFragmentManager(), "show");
        ArrayMap<String, String> params = new ArrayMap<>();

        String phoneNum = edit_login.getText().toString().trim();
        String password = edit_password.getText().toString().trim();
        // This local hides the smsCode field. What is sent is the typed code, which validateInput
        // has already matched against the field.
        String smsCode = edit_smscode.getText().toString().trim();


        ApiParams.addSerial7Params(params);
        // Each value is encoded separately with PasswordEncryptor before it goes into the map,
        // next to whatever addSerial7Params adds.
        params.put("phone", PasswordEncryptor.encode(phoneNum));
        params.put("pwd", PasswordEncryptor.encode(password));
        params.put("identifying_code", PasswordEncryptor.encode(smsCode));

        APIProvider.getApi().getData(params)
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::handleResponse)
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onNext(String data) {

                    }
                });

    }

    /**
     * Called from map on the main thread. On status true the activity finishes. In every case the
     * dialog is dismissed and the server's message is shown, so a failed reset leaves the form
     * open with that message as feedback.
     */
    String handleResponse(BaseModel baseModel) {
        if (baseModel.status) {
            finish();
        }
        progressDialog.dismiss();
        Toast.makeText(this, baseModel.message, Toast.LENGTH_LONG).show();
        return baseModel.data;
    }

    private void initToolbar() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.forgot_password));
        }

    }
}
