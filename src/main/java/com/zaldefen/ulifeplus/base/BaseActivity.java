/*
 * Base class for the app's screens. It ties a presenter, view binding, language choice and
 * activity tracking to the Android lifecycle. attachBaseContext can swap in a locale-specific
 * context before anything else runs. onCreate checks AppManager first. An index of -1 discards
 * every tracked activity and restarts from the splash screen without building this screen.
 * Otherwise it inflates getLayoutId, creates and attaches the presenter, binds views, calls
 * handleIntent then initData, and records the activity in AppManager. onDestroy then detaches the
 * presenter, removes the AppManager entry and drops the push-data callback, in that order.
 */
package com.zaldefen.ulifeplus.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import app.device.config.ServerManager;
import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.data.PlatModule;
import com.zaldefen.ulifeplus.data.PushDataModule;
import com.zaldefen.ulifeplus.pushdb.task.DbTask;
import com.zaldefen.ulifeplus.pushdb.task.DbTaskCallback;
import com.zaldefen.ulifeplus.ui.main.MainActivityCM;
import com.zaldefen.ulifeplus.ui.splash.SplashActivityCM;
import com.zaldefen.ulifeplus.util.AppManager;
import com.zaldefen.ulifeplus.util.LanguageUtils;
import com.zaldefen.ulifeplus.util.LoadingDialog;
import com.zaldefen.ulifeplus.util.PresenterFactory;
import com.zaldefen.ulifeplus.util.StatusBarUtil;
import com.zaldefen.ulifeplus.util.ToastUtil;
import app.device.session.log.Logger;

import java.util.Locale;

public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements DbTaskCallback {
    /**
     * Stays null until onCreate gets past the splash check, and may stay null if the factory
     * returns nothing; onDestroy sets it back to null after detaching.
     */
    public T presenter;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the activity, which is the main thread for activities.
     */
    public Handler handler = new Handler();

    /**
     * Passed to setContentView in onCreate before the presenter is created and ButterKnife binds
     * views, so bound fields exist only after this layout is inflated.
     */
    abstract protected int getLayoutId();

    /**
     * Runs after handleIntent, so state read from the launching intent is already available here.
     */
    protected abstract void initData(Bundle savedInstanceState);

    /**
     * Receives getIntent() in onCreate after the presenter is attached and views are bound.
     */
    protected abstract void handleIntent(Intent intent);

    protected void showToast(CharSequence message) {
        ToastUtil.show(this, message, Toast.LENGTH_SHORT);
    }

    public void navigateTo(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }

    protected void openMainActivity() {
        Intent intent = new Intent(this, MainActivityCM.class);
        intent.putExtra("EXTRA_NEW_INTENT_TYPE", 1001);
        startActivity(intent);
    }

    public void setTitleText(String s) {
        // The current layout must contain R.id.text_title; otherwise the lookup yields null and
        // setText throws.
        TextView tv_title = ButterKnife.findById(this, R.id.text_title);
        tv_title.setText(s);
    }

    public void setTitleRes(int id) {
        TextView tv_title = ButterKnife.findById(this, R.id.text_title);
        tv_title.setText(id);
    }

    protected void navigateAndFinish(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
        finish();
    }

    protected void initStatusBar() {
        int color = ContextCompat.getColor(this, R.color.colorAccent);
        StatusBarUtil.setColor(this, color);
    }

    /**
     * On API 19 and above the status and navigation bars become translucent, content lays out
     * behind them and both are hidden in immersive mode. Older versions only hide the navigation
     * bar, which the system shows again on the next touch.
     */
    protected void setImmersiveMode() {
        int flags;
        if (Build.VERSION.SDK_INT >= 19) { // 4.4以上的版本支持沉浸模式
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_IMMERSIVE;
        } else {
            flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * Takes a View so it fits the click-handler signature; it only finishes the activity.
     */
    public void backClick(View v) {
        finish();
    }

    public void showLoading() {
        LoadingDialog.showLoading(this);
    }

    public void dismissLoading() {
        LoadingDialog.dismissLoading();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        Logger.info("AppStatus", "act attachBaseContext:" + this.getClass().getName());
        // The in-app language can apply only for the three region codes checked below.
        boolean isUse = false;
        int areacode = ServerManager.regionCode;
        // 只有这些区域代码才使用应用内语言
        if (101 == areacode || 102 == areacode || 100 == areacode) {
            isUse = true;
        }
        Locale locale = null;
        if (isUse) {
            locale = LanguageUtils.getAppLocale(newBase);
            Logger.info("AppStatus", "act attachBaseContext:" + locale);
        }
        // All three conditions must hold before the wrapped locale context is used; in every other
        // case the framework's context passes through unchanged.
        if (LanguageUtils.usesServerLanguage(newBase) && locale != null && isUse)
            super.attachBaseContext(LanguageUtils.createLocaleContext(newBase, locale));
        else
            super.attachBaseContext(newBase);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the app language, because a configuration change can reset resources to the
        // system locale.
        LanguageUtils.applyAppLanguage(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        String language = AppManager.getInstance().language;
        // AppManager's index decides whether this screen may be built at all or the app restarts
        // from the splash screen.
        boolean gotoSplash = AppManager.getInstance().getIndex() == -1;
        Logger.info("AppStatus", "act:" + this.getClass().getName() + " ,act_stack:" + AppManager.activityStack + ",status:" + AppManager.getInstance().getIndex() + ",lan=" + language + ",now=" + LanguageUtils.getSystemLanguageCode());
        if (gotoSplash) {
            // Clears every tracked activity and rebuilds the manager singleton, then marks the
            // platform address as not ready before the splash screen starts.
            AppManager.getInstance().finishAllActivities();
            AppManager.reset();
            AppManager.getInstance();
            PlatModule.bsAddressReady = false;
            if (!gotoSplash) {
                PlatModule.getInstance().logout(this, true);
            }

            finish();
            Intent viewIntent = new Intent(this, SplashActivityCM.class);
            // NEW_TASK together with CLEAR_TASK wipes the existing task, so the splash screen
            // becomes its only activity.
            viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(viewIntent);
            // Returning here skips setContentView, the presenter and both subclass hooks, so
            // onDestroy later sees a null presenter and an activity that was never pushed.
            return;
        }
        setContentView(getLayoutId());
        // The factory receives this activity and 0. Its result is cast unchecked to T and may be
        // null, so the attach below is guarded.
        this.presenter = (T) PresenterFactory.create(this, 0);
        ButterKnife.bind(this);
        if (this.presenter != null) {
            // The activity serves as both the presenter's view and its host activity.
            this.presenter.attach(this, this);
        }
        handleIntent(getIntent());
        initData(savedInstanceState);
        // Pushed only after initData returns, so an exception in a subclass hook leaves the
        // activity untracked.
        AppManager.getInstance().pushActivity(this);
        Logger.info("AppStatus", "act 1111:" + this.getClass().getName());
        int userType = getResources().getInteger(R.integer.user_type);
        // This user-type check must match the one in onDestroy, so each registration is paired
        // with an unregistration.
        if (userType == 12 || userType == 16) {
            if (PushDataModule.getInstance() != null)
                PushDataModule.getInstance().registerCallback(BaseActivity.this);
        }
    }

    @Override
    public void onViewSelected(DbTask task) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.info("AppStatus", "act onDestroy:" + this.getClass().getName());
        // The presenter detaches before the activity leaves AppManager, which releases its
        // receivers and device session while the activity is still tracked.
        if (this.presenter != null) {
            this.presenter.detach();
            this.presenter = null;
        }
        AppManager.getInstance().removeActivity(this);
        int userType = getResources().getInteger(R.integer.user_type);
        if (userType == 12 || userType == 16) {
            if (PushDataModule.getInstance() != null)
                PushDataModule.getInstance().unregisterCallback(BaseActivity.this);
        }
    }

    @Override
    protected void onPause() {
        Logger.info("AppStatus", "act onPause:" + this.getClass().getName());
        super.onPause();
    }

    @Override
    protected void onResume() {
        Logger.info("AppStatus", "act onResume:" + this.getClass().getName());
        super.onResume();
    }

    @Override
    protected void onStop() {
        Logger.info("AppStatus", "act onStop:" + this.getClass().getName());
        super.onStop();
    }
}
