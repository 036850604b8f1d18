package com.mivitec.app.nowvelsdk;

import com.mivitec.app.ui.BaseActivity;

/** Base of the photo book screens that the host opens directly. */
public class MivitecCoreActivity extends BaseActivity {
}
