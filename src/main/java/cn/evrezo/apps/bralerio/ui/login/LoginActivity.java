/*
 * Logs a user in with a password and either a phone number or, when started with an ID extra, a
 * user ID. initData restores remembered credentials from PrefAppStore and wires the show/hide
 * password toggle. Tapping login runs checkLogin, which validates the input and passes through
 * LoginActivityPermissionsDispatcher, so login runs only once READ_PHONE_STATE is held. login
 * calls the web API on an io thread and stores the token, the user and the remember choices. Back
 * on the main thread it either opens a web page for accounts with enabled == 3 or starts
 * MainActivity and finishes. isIdUser, set once in initData, picks the empty-field message and the
 * preference key the identifier is saved under.
 */
package cn.evrezo.apps.bralerio.ui.login;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evrezo.apps.bralerio.App;
import cn.evrezo.apps.bralerio.BaseSubscriber;
import cn.evrezo.apps.bralerio.MainActivity;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.BaseActivity;
import cn.evrezo.apps.bralerio.ui.WebViewActivity;
import cn.evrezo.apps.bralerio.utils.PrefAppStore;
import cn.evrezo.apps.bralerio.widget.CustomProgress;
import cn.evrezo.apps.bralerio.widget.MyEditText;

import com.blankj.utilcode.utils.ToastUtils;
import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.NetSdkEnv;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.respone.LoginResp;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The annotations mark login as needing READ_PHONE_STATE and showRationaleForContact as its
 * rationale hook; LoginActivityPermissionsDispatcher calls both.
 */
@RuntimePermissions
public class LoginActivity extends BaseActivity {

	@BindView(R.id.imageView)
	ImageView imageView;
	@BindView(R.id.tv_logo)
	TextView tvLogo;
	@BindView(R.id.et_phone)
	MyEditText etPhone;
	@BindView(R.id.et_pass_word)
	EditText etPassWord;
	@BindView(R.id.iv_password)
	ImageView ivPassword;
	@BindView(R.id.cb_remember_password)
	CheckBox cbRememberPassword;
	@BindView(R.id.tv_forget)
	TextView tvForget;
	@BindView(R.id.ll_login)
	LinearLayout llLogin;
	@BindView(R.id.ll_register)
	LinearLayout llRegister;
	/**
	 * True when a non-empty ID extra was passed in; it switches the messages and the save key from
	 * phone number to user ID.
	 */
	private boolean isIdUser = false;
	private boolean isShowPassword = false;
	/**
	 * Intent extra key shared by startLoginActivity and initData.
	 */
	private final static String ID_USER = "ID_USER";
	private String idUser;

	/**
	 * A null or empty id_user opens the ordinary phone-number login.
	 */
	public static void startLoginActivity(Context context, String id_user) {
		Intent intent = new Intent(context, LoginActivity.class);
		intent.putExtra(ID_USER, id_user);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_login);
		ButterKnife.bind(this);
		initData();
	}

	private void initData() {
		if (getIntent() != null) {
			idUser = getIntent().getStringExtra(ID_USER);
		}
		ivPassword.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Changing the input type moves the cursor back to the start, so it is put back
				// after the last character; for example, "abcdef" leaves the cursor at 6.
				isShowPassword = !isShowPassword;
				if (isShowPassword) {
					etPassWord.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				} else {
					etPassWord.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				}
				etPassWord.invalidate();
				if (!TextUtils.isEmpty(etPassWord.getText().toString())) {
					etPassWord.setSelection(etPassWord.getText().length());
				}
			}
		});
		// Fields are pre-filled only when the box was ticked at the last successful login; with it
		// unticked, login stores "" for both values anyway.
		boolean isCheckPassword = PrefAppStore.getIsCheckPassword(LoginActivity.this);
		cbRememberPassword.setChecked(isCheckPassword);
		if (isCheckPassword) {
			String userPassword = PrefAppStore.getUserPassword(LoginActivity.this);
			String userPhoneNum = PrefAppStore.getUserPhonenum(LoginActivity.this);
			if (!TextUtils.isEmpty(userPhoneNum)) {
				etPhone.setText(userPhoneNum);
				etPhone.setSelection(userPhoneNum.length());
			}
			if (!TextUtils.isEmpty(userPassword)) {
				etPassWord.setText(userPassword);
				etPassWord.setSelection(userPassword.length());
			}
		}
		// Runs after the remembered phone number is restored, so a passed-in ID wins in the field.
		if (!TextUtils.isEmpty(idUser)) {
			isIdUser = true;
			etPhone.setText(idUser);
		}
	}

	@OnClick({R.id.ll_register, R.id.ll_login, R.id.tv_forget})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_register:
				startActivity(new Intent(this, RegActivity.class));
				break;
			case R.id.ll_login:
				checkLogin();
				break;
			case R.id.tv_forget:
				showForgetDialog();
				break;
		}
	}

	private void showForgetDialog() {
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setCancelable(true);
		alertDialog.show();
		// The custom layout is set on the window only after show(), because AlertDialog installs
		// its own content when first shown and would replace it; the buttons can be found only
		// after this.
		alertDialog.getWindow().setContentView(R.layout.view_forget_dialog);
		alertDialog.getWindow().findViewById(R.id.btn_forget_id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (alertDialog != null) {
					alertDialog.dismiss();
				}
				UserForgetActivity.startUserForgetActivity(LoginActivity.this, UserForgetActivity.FROM_ID);
			}
		});
		alertDialog.getWindow().findViewById(R.id.btn_forget_password).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (alertDialog != null) {
					alertDialog.dismiss();
				}
				UserForgetActivity.startUserForgetActivity(LoginActivity.this, UserForgetActivity.FROM_PASSWORD);
			}
		});
	}

	/**
	 * Password must be non-empty and at least 6 characters: "12345" gets password_error while
	 * "123456" passes. An empty identifier is reported as a missing phone or ID depending on
	 * isIdUser.
	 */
	private void checkLogin() {
		String phone = etPhone.getText().toString();
		String password = etPassWord.getText().toString();
		if (!TextUtils.isEmpty(phone)) {
			if (!isIdUser) {
			}
			if (TextUtils.isEmpty(password)) {
				ToastUtils.showShortToast(this, getString(R.string.password_empty));
			} else if (password.length() < 6) {
				ToastUtils.showShortToast(this, getString(R.string.password_error));
			} else {
				// Goes through the dispatcher instead of calling login directly, so the
				// phone-state permission is checked or requested first; the remember flag is read
				// from the checkbox at this moment.
				LoginActivityPermissionsDispatcher.loginWithCheck(this, phone, password, cbRememberPassword.isChecked());

			}
		} else {
			if (!isIdUser) {
				ToastUtils.showShortToast(this, getString(R.string.phone_empty));
			} else {
				ToastUtils.showShortToast(this, getString(R.string.id_empty));
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
										   @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwarded so that a login parked while waiting for the permission can resume.
		LoginActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
	}

	@NeedsPermission(Manifest.permission.READ_PHONE_STATE)
	public void login(final String phone, final String password, final boolean isSave) {
		// Dismissed in onNext or onError; onCompleted leaves it alone.
		final CustomProgress customProgress = CustomProgress.show(LoginActivity.this, "", true, null);
		NetApp.apiService(WebApiService.class)
				.apiLoginregisterLogin(phone, password, 1)
				.subscribeOn(Schedulers.io())
				.flatMap(new Func1<LoginResp, Observable<LoginResp>>() {
					@Override
					public Observable<LoginResp> call(LoginResp loginResp) {
						// Runs on the io thread before the result reaches the UI, so the token,
						// user and preferences are already stored when onNext runs. When isSave is
						// false, the stored identifier and password are overwritten with "" rather
						// than kept.
						if (loginResp != null && loginResp.result != null) {
							NetApp.setAppToken(loginResp.result.token);
							App.userMo = loginResp.result;
							PrefAppStore.setUserMo(LoginActivity.this, loginResp.result);
							PrefAppStore.setIsLogin(LoginActivity.this, true);
							PrefAppStore.setIsCheckPassword(LoginActivity.this, isSave);
							if (!isIdUser) {
								PrefAppStore.setUserPhonenum(LoginActivity.this, isSave ? phone : "");
							} else {
								PrefAppStore.setUserId(LoginActivity.this, isSave ? phone : "");
							}
							PrefAppStore.setUserPassword(LoginActivity.this, isSave ? password : "");

						}
						return Observable.just(loginResp);
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseSubscriber<LoginResp>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						if (customProgress != null) {
							customProgress.dismiss();
						}
					}

					@Override
					public void onNext(LoginResp response) {
						if (customProgress != null) {
							customProgress.dismiss();
						}
						if (response == null || response.result == null) {
							return;
						}
						// For enabled == 3 the web page built from the token opens instead of
						// MainActivity, and the isLogin flag set in flatMap goes back to false;
						// this activity is not finished on that path.
						if (response.result.enabled == 3) {
							WebViewActivity.startWebViewActivity(LoginActivity.this, NetSdkEnv.getAnswerAddress(response.result.token));
							PrefAppStore.setIsLogin(LoginActivity.this, false);
							return;
						}
						// Navigation is skipped if the activity is already finishing when the
						// response arrives.
						if (!isFinishing()) {
							startActivity(new Intent(LoginActivity.this, MainActivity.class));
							finish();
						}
					}
				});
	}

	@OnShowRationale(Manifest.permission.READ_PHONE_STATE)
	void showRationaleForContact(PermissionRequest request) {
		showRationaleDialog(R.string.permission_contacts_location, request);
	}

	/**
	 * Not cancelable, so the user must choose. Allow calls request.proceed(), which asks the
	 * system for the permission; deny calls request.cancel(), and login does not run.
	 */
	private void showRationaleDialog(@StringRes int messageResId, final PermissionRequest request) {
		new AlertDialog.Builder(this)
				.setPositiveButton("允许", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(@NonNull DialogInterface dialog, int which) {
						request.proceed();
					}
				})
				.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(@NonNull DialogInterface dialog, int which) {
						request.cancel();
					}
				})
				.setCancelable(false)
				.setMessage(messageResId)
				.show();
	}
}
