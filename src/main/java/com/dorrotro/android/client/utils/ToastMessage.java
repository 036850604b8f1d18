/*
 * Shows a long toast whose view is an inflated message bar. On the main thread, show builds and
 * shows it directly. From any other thread it posts showToast, which performs the same steps, to
 * the main looper, since a Toast must be created on a thread with a Looper.
 */
package com.dorrotro.android.client.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.dorrotro.android.common.databinding.NnlMessageBarLayoutBinding;

public class ToastMessage {
    private static void showToast(Context context, String text)
    {
        NnlMessageBarLayoutBinding binding = NnlMessageBarLayoutBinding.inflate(LayoutInflater.from(context));
        ViewWrapper wrapper = new ViewWrapper(binding.getRoot());
        wrapper.onShow();
        binding.toastText.setText(text);
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_LONG);
        // setView replaces the platform's default toast layout with the inflated message bar.
        toast.setView(binding.getRoot());
        toast.show();
    }

    public static void show(Context context, String text) {
        if(Looper.myLooper() == Looper.getMainLooper()) {
            NnlMessageBarLayoutBinding binding = NnlMessageBarLayoutBinding.inflate(LayoutInflater.from(context));
            ViewWrapper wrapper = new ViewWrapper(binding.getRoot());
            wrapper.onShow();
            binding.toastText.setText(text);
            Toast toast = new Toast(context);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(binding.getRoot());
            toast.show();
        } else
        {
            Handler handler = new Handler(Looper.getMainLooper());
            // Returns at once; the toast appears when the main thread runs the post.
            handler.post(() -> showToast(context, text));
        }
    }
}
