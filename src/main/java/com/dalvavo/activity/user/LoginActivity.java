/*
 * Signs the user in by sending the trimmed phone number and password, each passed through
 * PasswordEncryptor.encode, to the getData endpoint. When the status is successful, the returned
 * data is decoded, parsed into a LoginModel and saved through AppPrefs before the activity closes.
 * Every response shows the server's message. Other buttons open the forgot-password screen, or set
 * a registration flag and open the city screen.
 */
package com.dalvavo.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.dalvavo.R;
import com.dalvavo.activity.base.BaseActivity;
import com.dalvavo.activity.city.CityActivity;
import com.dalvavo.loading.LoadingDialog;
import com.dalvavo.model.LoginModel;
import com.dalvavo.network.APIProvider;
import com.dalvavo.network.model.BaseModel;
import com.dalvavo.utility.ApiParams;
import com.dalvavo.utility.AppPrefs;
import com.dalvavo.utility.IntentHelper;
import com.dalvavo.utility.JsonUtil;
import com.dalvavo.utility.PasswordEncryptor;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class LoginActivity extends BaseActivity {

    @Bind(R.id.edit_login)
    EditText edit_login;
    @Bind(R.id.edit_password)
    EditText edit_password;

    LoadingDialog progressDialog;

    @OnClick(R.id.forgotPassword)
    void forgotPassword() {
        IntentHelper.startForgotPasswordActivity(this);
    }

    @OnClick(R.id.btn_login)
    void login() {
        if (validateInput()) {

            // Shown only after validation passes. handleLoginResult dismisses it for every
            // response and onError for failures, while onCompleted leaves it alone.
            progressDialog.show(getSupportFragmentManager(), "show");

            ArrayMap<String, String> params = new ArrayMap<>();

            String login = edit_login.getText().toString().trim();
            String password = edit_password.getText().toString().trim();

            params.put("phone", PasswordEncryptor.encode(login));
            params.put("pwd", PasswordEncryptor.encode(password));
            ApiParams.addSerial3Params(params);

            APIProvider.getApi().getData(params)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(this::handleLoginResult)
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {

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
    }

    @OnClick(R.id.acb_register)
    void register() {
        // The flag_register preference is stored as true before CityActivity is started, so it is
        // already set when that screen opens.
        AppPrefs.setBoolean(this, "flag_register", true);
        startActivity(new Intent(LoginActivity.this, CityActivity.class));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        progressDialog = new LoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    String handleLoginResult(BaseModel baseModel) {
        // Only status true saves the data and finishes. The toast and the dismissal run on both
        // outcomes, and the data is passed on unchanged to the empty onNext.
        if (baseModel.status) {
            saveLoginData(baseModel.data);
            finish();
        }
        Toast.makeText(this, baseModel.message, Toast.LENGTH_SHORT).show();
        progressDialog.dismiss();
        return baseModel.data;
    }

    private void saveLoginData(String data) {
        try {
            // Unwraps the reply: PasswordEncryptor.decode, then URL-decoding as UTF-8, then JSON
            // into LoginModel; the logged-in flag and the model are stored after that. Only
            // UnsupportedEncodingException is caught, so any other exception here propagates out
            // of map to the subscriber's onError.
            data = PasswordEncryptor.decode(data);
            data = URLDecoder.decode(data, "UTF-8");
            Logger.d(data);
            LoginModel loginModel = JsonUtil.fromJson(data, LoginModel.class);
            AppPrefs.setFlag(this, true);
            AppPrefs.saveLoginModel(this, loginModel);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private boolean validateInput() {
        if (isFieldEmpty(edit_login)) {
            edit_login.setError(getString(R.string.phone_empty));
            return false;
        }
        if (isFieldEmpty(edit_password)) {
            edit_password.setError(getString(R.string.password_empty));
            return false;
        } else if (edit_password.getText().length() < 6) {
            Toast.makeText(this, "请输入正确的密码,大于6位", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    private boolean isFieldEmpty(EditText editText) {
        return editText.getText().length() == 0 || TextUtils.isEmpty(editText.getText().toString());
    }
}
