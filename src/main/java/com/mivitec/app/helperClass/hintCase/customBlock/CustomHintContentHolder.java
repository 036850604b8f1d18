package com.mivitec.app.helperClass.hintCase.customBlock;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Content block of a hint: a title, a text and one action button inside a bordered card. The
 * action button closes the hint through the listener the hint sets.
 */
public class CustomHintContentHolder {

    private final Context context;
    private String contentTitle;
    private String contentText;
    private String actionButtonText;
    private int borderSizeId;
    private int borderColorId;
    private int arrowWidthId;
    private int arrowHeightId;
    private int backgroundColor;
    private int titleStyleId;
    private int contentStyleId;
    private int[] marginIds = new int[4];
    private int[] paddingIds = new int[4];
    private View.OnClickListener onActionClick;

    private CustomHintContentHolder(Context context) {
        this.context = context;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getContentText() {
        return contentText;
    }

    public String getActionButtonText() {
        return actionButtonText;
    }

    public void setOnActionClick(View.OnClickListener onActionClick) {
        this.onActionClick = onActionClick;
    }

    private int dimen(int id) {
        return id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
    }

    public View getView(ViewGroup parent) {
        LinearLayout block = new LinearLayout(context);
        block.setOrientation(LinearLayout.VERTICAL);
        block.setPadding(dimen(paddingIds[0]), dimen(paddingIds[1]), dimen(paddingIds[2]), dimen(paddingIds[3]));
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        if (borderSizeId != 0) {
            background.setStroke(dimen(borderSizeId), context.getResources().getColor(borderColorId, null));
        }
        block.setBackground(background);
        if (contentTitle != null && !contentTitle.isEmpty()) {
            TextView title = new TextView(context);
            if (titleStyleId != 0) title.setTextAppearance(titleStyleId);
            title.setText(contentTitle);
            block.addView(title);
        }
        TextView text = new TextView(context);
        if (contentStyleId != 0) text.setTextAppearance(contentStyleId);
        text.setText(contentText);
        block.addView(text);
        Button action = new Button(context);
        action.setText(actionButtonText);
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActionClick != null) onActionClick.onClick(v);
            }
        });
        block.addView(action);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(dimen(marginIds[0]), dimen(marginIds[1]), dimen(marginIds[2]), dimen(marginIds[3]));
        block.setLayoutParams(params);
        return block;
    }

    public static class Builder {
        private final CustomHintContentHolder holder;

        public Builder(Context context) {
            holder = new CustomHintContentHolder(context);
        }

        public Builder setContentTitle(String title) {
            holder.contentTitle = title;
            return this;
        }

        public Builder setContentText(String text) {
            holder.contentText = text;
            return this;
        }

        public Builder setActionButtonText(String text) {
            holder.actionButtonText = text;
            return this;
        }

        public Builder setBorder(int sizeResId, int colorResId) {
            holder.borderSizeId = sizeResId;
            holder.borderColorId = colorResId;
            return this;
        }

        public Builder setArrowSize(int widthResId, int heightResId) {
            holder.arrowWidthId = widthResId;
            holder.arrowHeightId = heightResId;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            holder.backgroundColor = color;
            return this;
        }

        public Builder setTitleStyle(int styleId) {
            holder.titleStyleId = styleId;
            return this;
        }

        public Builder setContentStyle(int styleId) {
            holder.contentStyleId = styleId;
            return this;
        }

        public Builder setMargingByResourcesId(int left, int top, int right, int bottom) {
            holder.marginIds = new int[]{left, top, right, bottom};
            return this;
        }

        public Builder setContentPaddingByResourcesId(int left, int top, int right, int bottom) {
            holder.paddingIds = new int[]{left, top, right, bottom};
            return this;
        }

        public CustomHintContentHolder build() {
            return holder;
        }
    }
}
