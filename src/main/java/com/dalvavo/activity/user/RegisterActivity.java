/*
 * Drives the sign-up screen, where the user enters a phone number, asks for a verification code,
 * then submits the phone, the password, that code and area ids taken from the launching intent.
 * sendCode starts a 60-second RegisterTimer that locks the send button, and it stores the code
 * decoded from the server reply in identifyingCode for validateInput to compare. submitRegister
 * encodes every value, shows loadingDialog, and routes the reply through RegisterResultMapper into
 * handleResponse, which closes the screen on success.
 */
package com.dalvavo.activity.user;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Subscriber;
import rx.functions.Func1;
import rx.android.schedulers.AndroidSchedulers;

import com.dalvavo.R;
import com.dalvavo.loading.LoadingDialog;
import com.dalvavo.activity.base.BaseActivity;
import com.dalvavo.model.SmsCodeModel;
import com.dalvavo.network.APIProvider;
import com.dalvavo.network.model.BaseModel;
import com.dalvavo.utility.ApiParams;
import com.dalvavo.utility.AppPrefs;
import com.dalvavo.utility.JsonUtil;
import com.dalvavo.utility.PasswordEncryptor;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends BaseActivity {

  @Bind(R.id.toolbar) Toolbar mToolbar;
  //手机号
  @Bind(R.id.edit_login)EditText edit_login;
  //密码
  @Bind(R.id.edit_password) EditText edit_password;
  //验证码
  @Bind(R.id.edit_smscode) EditText edit_smscode;
  //发送验证码
  @Bind(R.id.acb_sendcode)AppCompatButton acb_sendcode;
  @Bind(R.id.accb_deal) AppCompatCheckBox accb_deal;
  /**
   * The area ids are filled by readIntentExtras and sent, encoded, with the registration request.
   */
  private String districtId;
  private String communityId;
  private String cityId;
  /** 记录下发的验证码 */
  String identifyingCode;
  /**
   * Created in onCreate and cancelled in onDestroy, and its ticks write to acb_sendcode.
   */
  private RegisterTimer countDownTimer;
  /**
   * Shown by submitRegister and dismissed either in handleResponse when a reply arrives or in
   * onError.
   */
  LoadingDialog loadingDialog;

  /**
   * Integer division truncates, so 59500 ms left shows as 59秒.
   */
  String formatCountdown(long millisUntilFinished){
    return String.format("%d秒",millisUntilFinished/1000);
  }

  /**
   * On a true status it finishes the activity. In every case it toasts the server message,
   * dismisses the dialog and returns data for the subscriber to log.
   */
  String handleResponse(BaseModel model) {
    if(model.status){
      finish();
    }
    Toast.makeText(this,model.message,Toast.LENGTH_LONG).show();
    loadingDialog.dismiss();
    return model.data;
  }

  private void logDecodedResponse(String encode) {
    try {
      com.orhanobut.logger.Logger.d(URLDecoder.decode(PasswordEncryptor.decode(encode),"UTF-8"));
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
  }

  /**
   * Only an empty field counts, so text made only of spaces is not blank here.
   */
  private boolean isBlank(EditText editText){
    return editText.getText().length() == 0 || TextUtils.isEmpty(editText.getText().toString());
  }
  private void initToolbar(){
    setSupportActionBar(mToolbar);
    ActionBar actionBar = getSupportActionBar();
    if(null != actionBar){
      actionBar.setHomeButtonEnabled(true);
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle(getString(R.string.toolbar_title_register));
    }
  }
  /**
   * Each value, including the three area ids, goes through PasswordEncryptor.encode before it is
   * added next to the serial params.
   */
  private void submitRegister(){
    loadingDialog.show(getSupportFragmentManager(), "show");
    ArrayMap<String,String> arrayMap = new ArrayMap<>();
    String strLogin = edit_login.getText().toString().trim();
    String strPassword = edit_password.getText().toString().trim();
    String smsCode = edit_smscode.getText().toString().trim();
    ApiParams.addSerial2Params(arrayMap);
    arrayMap.put("phone", PasswordEncryptor.encode(strLogin));
    arrayMap.put("pwd", PasswordEncryptor.encode(strPassword));
    arrayMap.put("identifying_code", PasswordEncryptor.encode(smsCode));
    arrayMap.put("cityId",PasswordEncryptor.encode(cityId));
    arrayMap.put("districtId",PasswordEncryptor.encode(districtId));
    arrayMap.put("communityId",PasswordEncryptor.encode(communityId));

    // observeOn comes before map so that handleResponse can toast and finish on the main thread.
    APIProvider.getApi().getData(arrayMap)
        .observeOn(AndroidSchedulers.mainThread())
        .map(RegisterResultMapper.create(this))
        .subscribe(new Subscriber<String>() {
          @Override
          public void onCompleted() {
          }

          @Override public void onNext(String s) {
            logDecodedResponse(s);
          }

          // On failure the mapper never ran, so the dialog is dismissed here.
          @Override public void onError(Throwable e) {
            loadingDialog.dismiss();
          }
        });
  }

  /**
   * The checks run in a fixed order and only the first failure is shown, as a field error or a
   * toast. The method returns true only when every check passes.
   */
  private boolean validateInput(){
    if(isBlank(edit_login)){
      edit_login.setError(getString(R.string.validation_enter_phone_error));
    }else{
      // Needs eleven characters, a three-digit prefix from the listed groups followed by eight
      // digits. So 13800000000 matches, while a number starting with 154 or one of ten digits does
      // not.
      Pattern phonePattern = Pattern.compile("^((145|147)|(15[^4])|(17[6-8])|((13|18)[0-9]{1}))\\d{8}$");
      Matcher matcher = phonePattern.matcher(edit_login.getText().toString().trim());
      if(!matcher.matches()){
        Toast.makeText(this,"请输入正确的手机号码",Toast.LENGTH_SHORT).show();
      }else if(isBlank(edit_password)){
        edit_password.setError(getString(R.string.validation_enter_password_error));
      }else if(edit_password.getText().length()<6){
        Toast.makeText(this,"请输入正确的密码,大于6位",Toast.LENGTH_SHORT).show();
      }else if(isBlank(edit_smscode)){
        edit_smscode.setError(getString(R.string.validation_smscode_error));
      }else if(TextUtils.isEmpty(identifyingCode)){
        Toast.makeText(this,"请发送验证码",Toast.LENGTH_SHORT).show();
      }else if(!identifyingCode.equals(edit_smscode.getText().toString().trim())){
        Toast.makeText(this,getText(R.string.identityerror),Toast.LENGTH_SHORT).show();
      }else if(!accb_deal.isChecked()){
        Toast.makeText(this,getText(R.string.error_notice),Toast.LENGTH_SHORT).show();
      }else{
        return true;
      }
    }
    return false;
  }

  /**
   * getStringExtra yields null for any missing extra. The method also sets the flag_register
   * preference to false.
   */
  public void readIntentExtras(){
    cityId = getIntent().getStringExtra("city");
    districtId = getIntent().getStringExtra("district");
    communityId = getIntent().getStringExtra("community");
    AppPrefs.setBoolean(this,"flag_register",false);
  }
  /**
   * The only content of the dialog is a WebView, and the page starts loading once the dialog is
   * shown.
   */
  @OnClick(R.id.tv_deal) void deal(){

    AlertDialog.Builder dialog = new AlertDialog.Builder(this,android.R.style.Theme_DeviceDefault_Light_Dialog);
    dialog.setNegativeButton(R.string.close,null);
    dialog.setTitle("用户须知");
    WebView webView = new WebView(dialog.getContext());
    dialog.setView(webView);
    dialog.show();
    webView
        .loadUrl("http://www.notice-portal.example/html/html5/Myself/regNotice.html");
  }

  /**
   * bind must run before initToolbar, which uses mToolbar. The timer is 60000 ms with 1000 ms
   * ticks, which gives about sixty button updates.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_register);
    ButterKnife.bind(this);
    loadingDialog = new LoadingDialog();
    readIntentExtras();
    initToolbar();
    countDownTimer = new RegisterTimer(this,60000,1000);
  }

  /**
   * Cancelling stops later onTick and onFinish calls from touching acb_sendcode.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    countDownTimer.cancel();
  }

  @OnClick(R.id.bt_register) void register(){
    if (validateInput()) {
      submitRegister();
    }
  }

  /**
   * The button is disabled and the countdown started before the request, so no new code can be
   * asked for until onFinish, whether or not the request succeeds.
   */
  @OnClick(R.id.acb_sendcode) void sendCode(){
    if(isBlank(edit_login)){
      edit_login.setError(getString(R.string.validation_enter_phone_error));
    }else{
      if(null != countDownTimer){
        acb_sendcode.setEnabled(false);
        countDownTimer.start();
      }
      String strLogin = edit_login.getText().toString().trim();
      APIProvider.getApi().getData(ApiParams.createPhoneParams(strLogin))
          .observeOn(AndroidSchedulers.mainThread())
          .map(new Func1<BaseModel, String>() {
            // Returns data whatever the status is.
            @Override public String call(BaseModel baseModel) {
              if(!baseModel.status){

              }
                return baseModel.data;
            }
          })
          .subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override public void onNext(String response) {

              try {
                // The reply is decoded the same way as in logDecodedResponse, then parsed into
                // SmsCodeModel. Any failure is printed and leaves identifyingCode unchanged.
                String smsCodeJson = URLDecoder.decode(PasswordEncryptor.decode(response), "UTF-8");
                SmsCodeModel model = JsonUtil.fromJson(smsCodeJson,SmsCodeModel.class);
                RegisterActivity.this.identifyingCode = model.getIdentifying_code();
              } catch (Exception e) {
                e.printStackTrace();
              }
            }

            @Override
            public void onError(Throwable e) {

            }
          });
    }

  }
}
