/*
 * Drives the account features through real activities against the replacement server: login,
 * register, forgotten password, nickname and password change, feedback, exit, crash upload and
 * device info. Accounts are made by posting the app's own register form directly, and the UI steps
 * then run on them. Network replies come back on background threads and post to the main looper,
 * so the tests wait with Host.waitFor rather than a single idle. Checks made before any request,
 * such as empty fields, are asserted at once from the latest toast.
 */
package com.bralavia.drivinghelper.account;

import static com.bralavia.drivinghelper.Host.locate;
import static com.bralavia.drivinghelper.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bralavia.drivingassistant720.R;
import com.bralavia.drivinghelper.activity.AboutActivity;
import com.bralavia.drivinghelper.activity.AccountInfo;
import com.bralavia.drivinghelper.activity.AutoStartActivity;
import com.bralavia.drivinghelper.activity.BootScreen;
import com.bralavia.drivinghelper.activity.FixPwdActivity;
import com.bralavia.drivinghelper.activity.FunctionActivity;
import com.bralavia.drivinghelper.activity.LoginPageActivity;
import com.bralavia.drivinghelper.activity.MyFeedBackActivity;
import com.bralavia.drivinghelper.activity.RegisterActivity;
import com.bralavia.drivinghelper.activity.SettingActivity;
import com.bralavia.drivinghelper.application.CrashHandler;
import com.bralavia.drivinghelper.application.MyApplication;
import com.bralavia.drivinghelper.data.ContentRecord;
import com.bralavia.drivinghelper.data.DeviceInfoStore;
import com.bralavia.drivinghelper.data.UserInfoStore;
import com.bralavia.drivinghelper.data.basedata.DatabaseManager;
import com.bralavia.drivinghelper.hardware.LocationTracker;
import com.bralavia.drivinghelper.hardware.SocketClient;
import com.bralavia.drivinghelper.utils.CommonUtils;
import com.bralavia.drivinghelper.utils.HttpUtils;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ReplacementServer;

/** The account jobs driven through the screens against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	private Application app;
	/**
	 * Every account shares this password, so helpers can log in to any account they registered.
	 */
	private final String pwd = "secret1";

	@Before
	public void setUp() {
		// ensureRunning keeps one server across tests, so accounts from earlier tests remain and
		// each test uses new addresses.
		ReplacementServer.ensureRunning();
		app = RuntimeEnvironment.getApplication();
	}

	// ------------------------------------------------------------ jobs

	@Test
	public void logInStoresTheUserAndOpensAutoStart() {
		String email = register();
		LoginPageActivity page = typeLogin(email, pwd);
		Intent next = nextStarted();
		assertEquals(AutoStartActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(page.isFinishing());
		UserInfoStore user = new UserInfoStore(page);
		assertEquals(email, user.getUserName());
		// Non-empty token, uid and time show that the login reply was stored, whatever values the
		// server chose.
		assertFalse(user.getToken().isEmpty());
		assertFalse(user.getUid().isEmpty());
		assertFalse(user.getPastTime().isEmpty());
		assertTrue(user.getNickName().startsWith("用户"));
		// schemeOf reports the scheme of the last request to the path, so this asserts that login
		// travelled over https.
		assertEquals("https", ReplacementServer.schemeOf("/login.php"));
	}

	@Test
	public void registerSetsTheNicknameAndLogsIn() {
		LoginPageActivity login = Robolectric.buildActivity(LoginPageActivity.class).setup().get();
		login.findViewById(R.id.registered_button).performClick();
		// The RegisterActivity is built from the intent the login page started, so it receives
		// whatever that intent carries.
		RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, nextStarted()).setup().get();
		String email = newEmail();
		text(reg, R.id.emailNum, email);
		text(reg, R.id.registedPwd, pwd);
		reg.findViewById(R.id.registedSure).performClick();
		Dialog nickDialog = waitForDialog(R.id.my_nickName);
		EditText nickEdit = nickDialog.findViewById(R.id.my_nickName);
		assertTrue(nickEdit.getText().toString().startsWith("用户"));	// the server's default
		// nanoTime modulo 10^9 gives a nickname unlikely to clash with one taken in an earlier
		// test.
		String nick = "n" + System.nanoTime() % 1000000000L;
		nickEdit.setText(nick);
		nickDialog.findViewById(R.id.edssurebt).performClick();
		Intent next = nextStarted();
		assertEquals(AutoStartActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(reg.isFinishing());
		// Finishing the registration closes the login page as well as the register page.
		assertTrue(login.isFinishing());
		UserInfoStore user = new UserInfoStore(reg);
		assertEquals(email, user.getUserName());
		assertEquals(nick, user.getNickName());
	}

	@Test
	public void forgotPasswordNamesTheMailbox() {
		String email = register();
		LoginPageActivity login = Robolectric.buildActivity(LoginPageActivity.class).setup().get();
		// An address that is not an email fails the local format check, so the toast is there at
		// once without a wait.
		askForMail(login, "no-mail");
		assertEquals("账号不为邮箱或格式不正确", ShadowToast.getTextOfLatestToast());
		askForMail(login, email);
		// The dialog's message names the address the server was asked about.
		TextView message = waitForDialog(R.id.ssurebt).findViewById(R.id.scontent);
		assertEquals("请立刻去 " + email + " 邮箱修改密码", message.getText().toString());
	}

	@Test
	public void nicknameChangeUpdatesLabelAndStore() {
		logIn(register());
		AccountInfo info = openAccountInfo();
		info.findViewById(R.id.fixNicknameBt).performClick();
		// The edit field only becomes visible after the fix-nickname click.
		assertEquals(View.VISIBLE, info.findViewById(R.id.nicknameEd).getVisibility());
		String nick = "m" + System.nanoTime() % 1000000000L;
		text(info, R.id.nicknameEd, nick);
		info.findViewById(R.id.completeBt).performClick();
		// The label and the store are checked only after the success toast, which arrives once the
		// server has replied.
		waitForToast("昵称修改成功");
		assertEquals(nick, ((TextView) info.findViewById(R.id.nicknameTv)).getText().toString());
		assertEquals(nick, new UserInfoStore(info).getNickName());
	}

	@Test
	public void passwordChangeSendsTheUserBackToLogin() {
		logIn(register());
		AccountInfo info = openAccountInfo();
		// Built but not set up: it only needs to exist as MyApplication.functionActivity so the
		// password change can finish it.
		FunctionActivity function = Robolectric.buildActivity(FunctionActivity.class).get();
		MyApplication.functionActivity = function;
		info.findViewById(R.id.fixPwdBt).performClick();
		FixPwdActivity fix = Robolectric.buildActivity(FixPwdActivity.class, nextStarted()).setup().get();
		typePasswords(fix, pwd, "newpass1", "newpass1");
		Dialog done = waitForDialog(R.id.ssurebt);
		done.findViewById(R.id.ssurebt).performClick();
		assertEquals(LoginPageActivity.class.getName(), nextStarted().getComponent().getClassName());
		UserInfoStore user = new UserInfoStore(fix);
		// After the change the stored user name and uid are empty strings, so the next start asks
		// for a login.
		assertEquals("", user.getUserName());
		assertEquals("", user.getUid());
		assertTrue(fix.isFinishing() && info.isFinishing() && function.isFinishing());
	}

	@Test
	public void feedbackIsThankedThenRefusedWithinFiveMinutes() {
		logIn(register());
		MyFeedBackActivity page = Robolectric.buildActivity(MyFeedBackActivity.class).setup().get();
		page.findViewById(R.id.commit).performClick();
		// The empty-form refusal comes without a request, so the latest toast is checked directly.
		assertEquals("您还没有填任何数据", ShadowToast.getTextOfLatestToast());
		text(page, R.id.mysugest, "录像很清楚");
		text(page, R.id.myadress, "qq 12345");
		page.findViewById(R.id.commit).performClick();
		waitForToast("感谢您的提议，我们将继续改进");
		// A thanked submission clears the suggestion field.
		assertEquals("", ((EditText) page.findViewById(R.id.mysugest)).getText().toString());
		text(page, R.id.mysugest, "再提一次");
		// The resubmission follows at once, well inside the five-minute interval, so it is
		// refused.
		page.findViewById(R.id.commit).performClick();
		waitForToast("提交失败，提交间隔需超过5分钟");
	}

	@Test
	public void doubleBackOnAboutExitsAndTheSplashClosesItself() {
		// Only the objects are needed, not their lifecycles, because the exit path finishes them
		// through these static fields.
		MyApplication.functionActivity = Robolectric.buildActivity(FunctionActivity.class).get();
		SettingActivity.currentInstance = Robolectric.buildActivity(SettingActivity.class).get();
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
		about.onKeyUp(KeyEvent.KEYCODE_BACK, back);
		// The first back press only warns and keeps the page open; the second one exits.
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(about.isFinishing());
		about.onKeyUp(KeyEvent.KEYCODE_BACK, back);
		assertTrue(about.isFinishing() && SettingActivity.currentInstance.isFinishing());
		// A splash built after the exit finishes during its own setup.
		assertTrue(Robolectric.buildActivity(BootScreen.class).setup().get().isFinishing());
	}

	@Test
	public void crashIsStoredThenUploadedAndOnlyAcknowledgedRowsDeleted() {
		DatabaseManager db = new DatabaseManager(app);
		// A row that is not a crash report is added first, so the test can show that the upload
		// deletes only acknowledged rows.
		db.insertOrReplace(DatabaseManager.errorTable, new String[] {"content"}, new String[] {"not a report"});
		CrashHandler.getInstance().handleException(new IllegalStateException("boom"));
		List<ContentRecord> rows = db.queryTable(DatabaseManager.errorTable);
		assertEquals(2, rows.size());
		// Index 1 assumes the query returns rows in insertion order, with the crash report stored
		// after the other row.
		assertTrue(rows.get(1).content.contains("boom"));
		((MyApplication) app).uploadCrashes();
		// Upload and deletion run off the main thread, so the test polls until only the other row
		// is left.
		waitFor(() -> db.queryTable(DatabaseManager.errorTable).size() == 1);
		assertEquals("not a report", ((ContentRecord) db.queryTable(DatabaseManager.errorTable).get(0)).content);
		assertEquals("https", ReplacementServer.schemeOf("/dh/request.php"));
	}

	@Test
	public void deviceInfoIsStoredOnceThereIsAFix() {
		// Stopping first lets the next getInstance call build a tracker for this test's
		// application.
		LocationTracker.getInstance(app).stopLocating();	// a tracker of this app, not an earlier one
		LocationTracker tracker = LocationTracker.getInstance(app);
		tracker.startLocating();
		// The first fix is what sets off collecting device info in this flow, so the store is
		// empty before it.
		locate(31.23, 121.47, 0);
		DeviceInfoStore info = new DeviceInfoStore(app);
		// Brand being non-empty marks the end of collection; the other fields are read only after
		// that.
		waitFor(() -> !info.getBrand().isEmpty());
		tracker.stopLocating();
		assertEquals(Build.MODEL, info.getModel());
		assertEquals(Build.VERSION.RELEASE, info.getAndroidSdk());
		assertFalse(info.getImei().isEmpty());
	}

	// ------------------------------------------------------------ branches

	@Test
	public void credentialCheckWithTheServerUnreachableAnswersEmpty() throws Exception {
		// Binding port 0 gets a free port from the system; closing it at once leaves a port that
		// refuses connections.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		SocketClient client = new SocketClient("127.0.0.1", closed.getLocalPort());
		client.connect();
		// With no connection, sendCredentials answers an empty string instead of throwing.
		assertEquals("", client.sendCredentials("1000", "0000"));
		client.close();
	}

	@Test
	public void loginChecksFieldsNetworkAndPassword() {
		// Empty fields are refused before any network check, so the toast is checked without
		// waiting.
		typeLogin("", "");
		assertEquals("密码和用户名都不能为空", ShadowToast.getTextOfLatestToast());
		String email = register();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The original network info is kept so it can be restored for the rest of the test.
		NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		typeLogin(email, pwd);
		Dialog offline = waitForDialog(R.id.dsurebt);
		offline.findViewById(R.id.dsurebt).performClick();
		// The offline dialog's button opens the system Wi-Fi settings, which is an action intent
		// without a component.
		assertEquals("android.settings.WIFI_SETTINGS", nextStarted().getAction());
		shadowOf(cm).setActiveNetworkInfo(network);
		// The network is back, so this login reaches the server and fails on the password alone.
		LoginPageActivity page = typeLogin(email, "wrong99");
		waitForToast("用户名或密码错误");
		assertFalse(page.isFinishing());
		// The settings intent was already consumed above, so null means the failed login started
		// nothing.
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void registerRefusesBadAndTakenEmail() {
		RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		text(reg, R.id.emailNum, "not-an-email");
		text(reg, R.id.registedPwd, pwd);
		reg.findViewById(R.id.registedSure).performClick();
		assertEquals("邮箱格式输入有误", ShadowToast.getTextOfLatestToast());
		// The same page is reused: register() makes the address taken on the server, and the retry
		// is refused by the server.
		text(reg, R.id.emailNum, register());
		reg.findViewById(R.id.registedSure).performClick();
		waitForToast("邮箱已存在");
	}

	@Test
	public void nicknameRefusesEmptyAndTaken() {
		// A second account is registered directly; the server's reply gives its default nickname,
		// which is then already taken.
		String other = (String) CommonUtils.parseServerResponse(post("REGEST", "mail", newEmail(), "pwd", pwd,
				"https://account.vendor.example/register.php?OS=a"), app).get("nickname");
		logIn(register());
		AccountInfo info = openAccountInfo();
		info.findViewById(R.id.fixNicknameBt).performClick();
		// A nickname of only spaces counts as empty and is refused before any request.
		text(info, R.id.nicknameEd, "   ");
		info.findViewById(R.id.completeBt).performClick();
		assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
		text(info, R.id.nicknameEd, other);
		info.findViewById(R.id.completeBt).performClick();
		waitForToast("修改失败，改昵称已存在");
	}

	@Test
	public void passwordChangeRefusesMismatchAndWrongOldPassword() {
		logIn(register());
		FixPwdActivity fix = Robolectric.buildActivity(FixPwdActivity.class).setup().get();
		typePasswords(fix, pwd, "newpass1", "newpass2");
		// The mismatch is found locally, so the toast is there at once; the wrong old password
		// needs the server's reply.
		assertEquals("两次密码输入不相等", ShadowToast.getTextOfLatestToast());
		typePasswords(fix, "wrongold", "newpass1", "newpass1");
		waitForToast("修改失败，请确定新旧密码格式正确");
		assertFalse(fix.isFinishing());
	}

	// ------------------------------------------------------------ helpers

	private static String newEmail() {
		return "u" + System.nanoTime() % 1000000000000L + "@mail.cn";
	}

	/** A new account, made with the app's own form call. */
	private String register() {
		String email = newEmail();
		// The app's own HttpUtils.postForm is used, so the request has the same form and scheme as
		// the app's register call.
		post("REGEST", "mail", email, "pwd", pwd, "https://account.vendor.example/register.php?OS=a");
		return email;
	}

	/**
	 * Builds a form with the type field and two key-value pairs, posts it, and returns the raw
	 * reply cast to String.
	 */
	private static String post(String type, String k1, String v1, String k2, String v2, String url) {
		Map<String, String> form = new HashMap<String, String>();
		form.put("type", type);
		form.put(k1, v1);
		form.put(k2, v2);
		return (String) HttpUtils.postForm(form, url);
	}

	private LoginPageActivity typeLogin(String email, String password) {
		// A fresh login page for every call, so earlier field values or state do not carry over.
		LoginPageActivity page = Robolectric.buildActivity(LoginPageActivity.class).setup().get();
		text(page, R.id.userName, email);
		text(page, R.id.userPwd, password);
		page.findViewById(R.id.login_button).performClick();
		return page;
	}

	/** Logs in through the login page and forgets the page it opened. */
	private void logIn(String email) {
		typeLogin(email, pwd);
		// Consuming the started intent here means a later nextStarted sees only starts made after
		// the login.
		nextStarted();
	}

	private static void askForMail(LoginPageActivity login, String email) {
		login.findViewById(R.id.forgetPwd).performClick();
		// The forgotten-password dialog is read right after the click, so it must be shown
		// synchronously by that click.
		Dialog ask = ShadowDialog.getLatestDialog();
		((EditText) ask.findViewById(R.id.my_email)).setText(email);
		ask.findViewById(R.id.edsurebt).performClick();
	}

	private AccountInfo openAccountInfo() {
		// SettingActivity is only built, not set up; showMySelfInfo is called directly to start
		// AccountInfo.
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).get();
		settings.showMySelfInfo();
		return Robolectric.buildActivity(AccountInfo.class, nextStarted()).setup().get();
	}

	private void typePasswords(FixPwdActivity fix, String old, String first, String second) {
		text(fix, R.id.oldPwdEd, old);
		text(fix, R.id.newPwdEd, first);
		text(fix, R.id.secondPwdEd, second);
		fix.findViewById(R.id.fixpwdBtSure).performClick();
	}

	private static void text(Activity a, int id, String value) {
		((EditText) a.findViewById(id)).setText(value);
	}

	private Intent nextStarted() {
		// A one-element array lets the lambda store the intent it found, since a captured local
		// cannot be assigned.
		Intent[] next = new Intent[1];
		// Each poll consumes one recorded start, and the first non-null one is returned; the wait
		// fails after 30 s.
		waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
		return next[0];
	}

	private static Dialog waitForDialog(int viewId) {
		waitFor(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			// Requiring the given view to be shown matches only the expected dialog once it is on
			// screen, not an earlier or still-hidden one.
			return d != null && d.isShowing() && d.findViewById(viewId).isShown();
		});
		return ShadowDialog.getLatestDialog();
	}

	private static void waitForToast(String text) {
		// Only the latest toast counts, so a toast with the same text left from an earlier step
		// would satisfy the wait at once.
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}
}
