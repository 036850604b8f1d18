package com.eldalix.app.android;

import androidx.databinding.BindingBuildInfo;

/**
 * Empty marker class that carries the {@link BindingBuildInfo} annotation for data binding.
 */
@BindingBuildInfo
public class DataBindingTriggerClass {}
