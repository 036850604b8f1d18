package com.dorrotro.android.client.appsdk.fido2;
