/*
 * Home screen that records the region passed in the intent, asks for storage permission and, once
 * storage is available, calls AutoBookService's continueMakingAutoBooks. Its two entries lead to
 * the album picker or the book shelf. onCreate wires the views and ends with getStoragePermission,
 * which either runs setDefaultData at once or leaves it to onRequestPermissionsResult. Either
 * entry clears singleton storage through Utility and finishes this activity.
 */
package com.mivitec.app.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.mivitec.app.R;
import com.mivitec.app.interfaces.NotifyDBListener;
import com.mivitec.app.nowvelsdk.Mivitec;
import com.mivitec.app.services.AutoBookService;
import com.mivitec.app.utility.Utility;

public class HomeActivity extends BaseActivity implements View.OnClickListener, NotifyDBListener {
    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private Button create_book_button;
    private LinearLayout rl_back;
    private ProgressDialog materialDialog;
    private Utility utility;
    /**
     * Request code that onRequestPermissionsResult matches; results that arrive with any other
     * code are ignored.
     */
    private int MY_PERMISSIONS_REQUEST_STORAGE = 0;
    private RelativeLayout view_book_layout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // getStoragePermission runs last, after the region, the views and the toolbar are set, and
        // it may call setDefaultData before onCreate returns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // The host names its region when it opens the book ("Region"); books are stored and listed per region.
        if (getIntent().getStringExtra("Region") != null) {
            Mivitec.region = getIntent().getStringExtra("Region");
        }

        utility = new Utility(this);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        create_book_button = (Button) findViewById(R.id.create_book_button);
        materialDialog = new ProgressDialog(this);
        view_book_layout = (RelativeLayout) findViewById(R.id.view_book_layout);

        view_book_layout.setOnClickListener(this);

        create_book_button.setOnClickListener(this);

        // The title and the hidden back area are set only when the layout has a toolbar; otherwise
        // mToolbarTitle stays null when the height is applied below.
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(getResources().getString(R.string.blanktitle));
            mToolbarTitle = findViewById(R.id.main_toolbar_title);
            rl_back = findViewById(R.id.rl_back);
            rl_back.setVisibility(View.GONE);
            mToolbarTitle.setText(getResources().getString(R.string.home));
            mToolbarTitle.setVisibility(View.VISIBLE);

        }
        // Both orientations apply the same height from Utility.getToolBarHeight.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Utility.toolbarHeight(mToolbar, mToolbarTitle, Utility.getToolBarHeight(this));
        } else {
            Utility.toolbarHeight(mToolbar, mToolbarTitle, Utility.getToolBarHeight(this));
        }
        getStoragePermission();

    }


    private void setDefaultData() {
        // With storage readable, the device's photos are synced into the photos table the album picker reads.
        AutoBookService.shared(this).continueMakingAutoBooks(this);
    }

    @Override
    public void onClick(View view) {

        // Each entry clears the singleton storage through Utility before starting the next screen.
        // It then finishes this activity, so Back does not return to it.
        if (view.getId() == R.id.create_book_button) {
            utility.resetAllSingletonStorage();
            Intent intent = new Intent(HomeActivity.this, AlbumPickerActivity.class);
            startActivity(intent);
            finish();

        } else if (view.getId() == R.id.view_book_layout) {
            utility.resetAllSingletonStorage();
            Intent intent = new Intent(HomeActivity.this, BookSelfActivity.class);
            startActivity(intent);
            finish();
        }
    }


    @TargetApi(Build.VERSION_CODES.M)
    protected void getStoragePermission() {

        // Below API 23, permissions are granted at install, so setDefaultData runs at once. On API
        // 23 and above, both permissions are requested together if either one is denied, and
        // setDefaultData waits for the result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED)) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_STORAGE);
        } else {
            setDefaultData();
        }
    }


    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        // Only the first result, READ_EXTERNAL_STORAGE, decides the outcome; the write result is
        // not checked. On denial setDefaultData is skipped, and the request is made again the next
        // time onCreate runs.
        if (requestCode == MY_PERMISSIONS_REQUEST_STORAGE) {
            //If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //permission granted
                setDefaultData();
                // The grant toast is shown after setDefaultData has been started.
                Toast.makeText(this, "Permission granted", Toast.LENGTH_SHORT).show();
            } else {
                //Permission denied
                Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Android calls this instead of recreating the activity only for changes that the manifest
        // declares. It reapplies the same toolbar height in either orientation.
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Utility.toolbarHeight(mToolbar, mToolbarTitle, Utility.getToolBarHeight(this));
        } else {
            Utility.toolbarHeight(mToolbar, mToolbarTitle, Utility.getToolBarHeight(this));
        }
    }

    /**
     * Both database callbacks are empty, so no database notification changes this screen.
     */
    @Override
    public void onDBSucess(String success, int type) {

    }

    @Override
    public void onDBError(String error, int type) {

    }
}
