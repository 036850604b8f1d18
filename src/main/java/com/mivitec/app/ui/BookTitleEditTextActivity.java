/*
 * Lets the user type one block of text and hands the trimmed result on, either to
 * InsideTextEditPageActivity when the KEY_FROM_INNER_PAGES extra is true, or back to the caller as
 * a RESULT_OK result. onCreate reads the intent extras to pick a hint, a character limit and a
 * line limit, and prefills the field. When a TextBoxModel arrives in KEY_TEXT_MODEL, the prefilled
 * text is checked once against the box. After that, a TextWatcher measures every edit in an
 * offscreen TextView sized like the box. It shows or hides the overflow warning, enables or
 * disables Done, and recomputes both limits from the box size.
 */
package com.mivitec.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.mivitec.app.R;
import com.mivitec.app.core.BookAlertDialog;
import com.mivitec.app.helperClass.CustomFontsLoader;
import com.mivitec.app.models.photoLayout.TextBoxModel;
import com.mivitec.app.nowvelsdk.Mivitec;
import com.mivitec.app.utility.Utility;

import java.util.Arrays;
import java.util.List;

public class BookTitleEditTextActivity extends BaseActivity implements BookAlertDialog.OnAlertDialogItemClick {
    Toolbar mToolbar;
    /**
     * Starts at 1 and is reassigned in onCreate from the extras. When a TextBoxModel is present,
     * it is reassigned again after each edit as box height divided by font size.
     */
    private int MAX_BLANK_LINE = 1;
    /**
     * Starts at 44 and is reassigned in onCreate from the extras. With a TextBoxModel, each edit
     * reassigns it as characters per line times MAX_BLANK_LINE.
     */
    private int MAX_LIMIT = 44;
    /**
     * Reset to 5 in onCreate, then scaled by the display ratio computed there.
     */
    private float PAGE_DOWN_SCALE = 5;
    private TextBoxModel textBoxModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PAGE_DOWN_SCALE = 5;
        setContentView(R.layout.activity_book_title_edit_text);
        int heightPixel;
        int widthPixel;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // In portrait the divisor is the display height in pixels, while in landscape the display
        // width is used instead. Either way the numerator stays fixed.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            heightPixel = dm.heightPixels;
            widthPixel = 1920;
        } else {
            heightPixel = dm.widthPixels;
            widthPixel = 1920;
        }
        // For example, with a divisor of 2400 the scale is 1920 / 2400 = 0.8, so 5 * 0.8 = 4. With
        // 1080 the scale is about 1.78, giving 8.89, which the int cast truncates to 8.
        float scale = (float) widthPixel / heightPixel;
        PAGE_DOWN_SCALE = (int) (PAGE_DOWN_SCALE * scale);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            // Setting toolbar as the ActionBar with setSupportActionBar() call
            setSupportActionBar(mToolbar);

            mToolbar.findViewById(R.id.id_remove_text).setVisibility(View.VISIBLE);
            ((TextView) mToolbar.findViewById(R.id.id_remove_text)).setText(getResources().getString(R.string.cancel));
            ((Button) mToolbar.findViewById(R.id.main_toolbar_title)).setText(getResources().getString(R.string.write_message));
            ((Button) mToolbar.findViewById(R.id.next_txt)).setText(getResources().getString(R.string.done));
            ((Button) mToolbar.findViewById(R.id.next_txt)).setTextColor(Color.WHITE);
            ((Button) mToolbar.findViewById(R.id.next_txt)).setAlpha(1);
            ((Button) mToolbar.findViewById(R.id.next_txt)).setVisibility(View.VISIBLE);
            ((Button) mToolbar.findViewById(R.id.main_toolbar_title)).setVisibility(View.VISIBLE);
            ((Button) mToolbar.findViewById(R.id.main_toolbar_title)).setVisibility(View.VISIBLE);
            mToolbar.findViewById(R.id.id_remove_text).setVisibility(View.VISIBLE);


            // Cancel hides the warning and finishes without setting a result.
            mToolbar.findViewById(R.id.id_remove_text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    findViewById(R.id.txt_warning).setVisibility(View.GONE);

                    finish();
                }
            });

            ((Button) mToolbar.findViewById(R.id.next_txt)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Leading and trailing whitespace is dropped, so text made only of spaces
                    // counts as empty.
                    String myName = ((EditText) findViewById(R.id.et_book_text)).getText().toString().trim();
                    findViewById(R.id.txt_warning).setVisibility(View.GONE);
                    if (getIntent().hasExtra("KEY_FROM_INNER_PAGES") && getIntent().getBooleanExtra("KEY_FROM_INNER_PAGES", false)) {
                        if (myName.length() > 0) {
                            Intent intent = new Intent(BookTitleEditTextActivity.this, InsideTextEditPageActivity.class);
                            // Every incoming extra is copied, so the next screen sees the same
                            // state plus the entered text. finish() runs before startActivity, so
                            // this screen does not stay behind the new one.
                            intent.putExtras(getIntent().getExtras());
                            intent.putExtra("KEY_FROM_ADD_TEXT_FIELD", true);
                            intent.putExtra("KEY_TEXT_FIELD_VALUE", myName);
                            finish();
                            startActivity(intent);
                        } else {
                            // On the inner-pages path, empty text keeps the user here and nothing
                            // is returned.
                            Toast.makeText(BookTitleEditTextActivity.this, "Please enter text", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Both keys carry the same trimmed text. Empty text is accepted on this
                        // path, so a caller can clear a field.
                        Intent intent = new Intent();
                        intent.putExtra("KEY_TEXT_FIELD_VALUE", ((EditText) findViewById(R.id.et_book_text)).getText().toString().trim());
                        intent.putExtra("KEY_TOTAL_TEXT_ENTERED", ((EditText) findViewById(R.id.et_book_text)).getText().toString().trim());

                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                    // Runs on every Done click, including the path where only the "Please enter
                    // text" toast is shown.
                    Utility.eventDelay(v);
                }
            });
        }
        if (getIntent().hasExtra("KEY_TEXT_FIELD_VALUE")) {
            ((EditText) findViewById(R.id.et_book_text)).setText(getIntent().getStringExtra("KEY_TEXT_FIELD_VALUE"));
        }
        // On the inner-pages path Done starts disabled at alpha 0.4. The TextWatcher enables it
        // once the field holds text.
        if (getIntent().hasExtra("KEY_FROM_INNER_PAGES") && getIntent().getBooleanExtra("KEY_FROM_INNER_PAGES", false)) {
            ((Button) mToolbar.findViewById(R.id.next_txt)).setEnabled(false);
            ((Button) mToolbar.findViewById(R.id.next_txt)).setAlpha(0.4f);
            MAX_LIMIT = 1000;
            MAX_BLANK_LINE = 10;
        } else if (getIntent().hasExtra("KEY_TAG")) {
            // A KEY_TAG of 0 means a title (44 characters, 2 lines) and 1 means a subtitle (30
            // characters, 1 line). Any other value, including -1 for a non-int extra, gets 200
            // characters, 4 lines and the back-text hint.
            if (getIntent().getIntExtra("KEY_TAG", -1) == 0) {
                MAX_LIMIT = 44;
                ((EditText) findViewById(R.id.et_book_text)).setHint("Add Title (this default text will not print)");
                MAX_BLANK_LINE = 2;
            } else if (getIntent().getIntExtra("KEY_TAG", -1) == 1) {
                MAX_LIMIT = 30;
                ((EditText) findViewById(R.id.et_book_text)).setHint("Add Subtitle (this default text will not print)");
                MAX_BLANK_LINE = 1;
            } else {
                MAX_LIMIT = 200;
                ((EditText) findViewById(R.id.et_book_text)).setHint(getResources().getString(R.string.album_back_text_hint));
                MAX_BLANK_LINE = 4;
            }

            // The model is kept in a field so the TextWatcher can reuse it. The prefilled text is
            // checked right away, so an overflowing value shows the warning before any edit.
            if (getIntent().hasExtra("KEY_TEXT_MODEL") && getIntent().getSerializableExtra("KEY_TEXT_MODEL") != null) {
                this.textBoxModel = (TextBoxModel) getIntent().getSerializableExtra("KEY_TEXT_MODEL");
                if (getIntent().hasExtra("KEY_TEXT_FIELD_VALUE"))
                    getMaxTextCanBeShownInGivenTextModel(this.textBoxModel, getIntent().getStringExtra("KEY_TEXT_FIELD_VALUE"));
            }

            if (getIntent().getIntExtra("KEY_TAG", -1) != -1) {
                if (textBoxModel != null) {
                    // Capitalization codes 1, 2 and 3 map to word, sentence and all-caps
                    // keyboards. Any other code leaves the input type from the layout.
                    if (textBoxModel.getCapitalization() == 1)//WORDCAP
                        ((EditText) findViewById(R.id.et_book_text)).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                    else if (textBoxModel.getCapitalization() == 2)//SENTENCECAP
                        ((EditText) findViewById(R.id.et_book_text)).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                    else if (textBoxModel.getCapitalization() == 3)//CHARACTERCAP - all caps
                        ((EditText) findViewById(R.id.et_book_text)).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                }

                ((EditText) findViewById(R.id.et_book_text)).setSingleLine(false);
            }
            // A prefill equal to the your_title_here string, compared ignoring case, is cleared so
            // the hint shows instead. This runs after the check above, which measured the
            // prefilled string.
            if (getIntent().hasExtra("KEY_TEXT_FIELD_VALUE") && getIntent().getStringExtra("KEY_TEXT_FIELD_VALUE").equalsIgnoreCase(getResources().getString(R.string.your_title_here))) {
                ((EditText) findViewById(R.id.et_book_text)).setText("");
            }
        } else {
            // Without either flag, the same wide limits as the inner-pages path apply, and Done
            // starts enabled.
            MAX_LIMIT = 1000;
            MAX_BLANK_LINE = 10;
        }
        ((EditText) findViewById(R.id.et_book_text)).setSelection(((EditText) findViewById(R.id.et_book_text)).getText().length());

        ((EditText) findViewById(R.id.et_book_text)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text always enables Done. Empty text disables it only when KEY_TAG is
                // absent or -1, so tagged fields can be submitted blank.
                if (s.length() > 0) {
                    ((Button) mToolbar.findViewById(R.id.next_txt)).setEnabled(true);
                    ((Button) mToolbar.findViewById(R.id.next_txt)).setAlpha(1);
                } else {
                    if (getIntent().getIntExtra("KEY_TAG", -1) == -1) {
                        ((Button) mToolbar.findViewById(R.id.next_txt)).setEnabled(false);
                        ((Button) mToolbar.findViewById(R.id.next_txt)).setAlpha(0.4f);
                    }
                }


                // Does for the whole text at once what getMaxTextCanBeShownInGivenTextModel does
                // prefix by prefix, so the warning tracks each keystroke.
                if (textBoxModel != null) {
                    View view = getLayoutInflater().inflate(R.layout.text_screenshot, null, false);
                    TextView wordText = view.findViewById(R.id.text);
                    // The test view is 100 px narrower than the box and as tall as the box, with
                    // the model's font size, color and line spacing.
                    wordText.setLayoutParams(new LinearLayout.LayoutParams((textBoxModel.getWidth() - 100), textBoxModel.getHeight()));
                    wordText.setText(s.toString());
                    wordText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textBoxModel.getFontSize());
                    wordText.setTextColor(Color.parseColor(textBoxModel.getFontColor()));
                    if (textBoxModel.getFont() != null) {
                        // Font lookup is an exact, case-sensitive match: first the name plus
                        // ".TTF", then the trimmed name plus ".ttf". If neither matches, index 3
                        // is used.
                        int k = Arrays.asList(CustomFontsLoader.fontPath).indexOf(textBoxModel.getFont() + ".TTF");
                        if (k == -1)
                            k = Arrays.asList(CustomFontsLoader.fontPath).indexOf(textBoxModel.getFont().trim() + ".ttf");
                        if (k == -1)
                            k = 3;
                        CustomFontsLoader.toogleFont(BookTitleEditTextActivity.this, wordText, k);
                    } else {
                        CustomFontsLoader.toogleFont(BookTitleEditTextActivity.this, wordText, 3);
                    }
                    wordText.setLineSpacing(textBoxModel.getLineHeight(), 1f);
                    // Width is capped at the box width and height is left unbounded. The measured
                    // height therefore grows with every wrapped line and can be compared to the
                    // box height.
                    wordText.measure(View.MeasureSpec.makeMeasureSpec((textBoxModel.getWidth() - 100),
                            View.MeasureSpec.AT_MOST),
                            View.MeasureSpec.makeMeasureSpec(0,
                                    View.MeasureSpec.UNSPECIFIED));
                    // Overflow shows the warning and disables Done. Fitting text hides the warning
                    // and re-enables Done, which also undoes the empty-text disable above whenever
                    // a model is present.
                    if (wordText.getMeasuredHeight() > textBoxModel.getHeight()) {
                        findViewById(R.id.txt_warning).setVisibility(View.VISIBLE);
                        if (((Button) mToolbar.findViewById(R.id.next_txt)).isEnabled()) {
                            ((Button) mToolbar.findViewById(R.id.next_txt)).setEnabled(false);
                            ((Button) mToolbar.findViewById(R.id.next_txt)).setAlpha(0.4f);
                        }
                    } else {
                        findViewById(R.id.txt_warning).setVisibility(View.GONE);
                        if (!((Button) mToolbar.findViewById(R.id.next_txt)).isEnabled()) {
                            ((Button) mToolbar.findViewById(R.id.next_txt)).setEnabled(true);
                            ((Button) mToolbar.findViewById(R.id.next_txt)).setAlpha(1);
                        }
                    }
                    // Counts how many leading characters fit on one line of the full box width,
                    // not the narrower measuring width. For example, "Hello" at 30 px per
                    // character in a 100 px box gives widths 30, 60, 90 and then 120, which breaks
                    // with pointer at 4, so 3 fit. If the whole string fits, pointer ends at
                    // length + 1.
                    Paint paint = wordText.getPaint();
                    int start = 0;
                    int pointer = 1;
                    // Count how many characters fit on a single line of the box width
                    while (pointer <= s.toString().length()) {
                        if (paint.measureText(s.toString(), start, pointer) > textBoxModel.getWidth())
                            break;
                        pointer++;
                    }
                    // Integer division applies, so a 300 px height with a 48 px font gives 6
                    // lines. With the example above, MAX_LIMIT becomes 3 * 6 = 18. Empty text
                    // gives 0, and a font size of 0 throws ArithmeticException.
                    MAX_BLANK_LINE = (textBoxModel.getHeight() / textBoxModel.getFontSize());
                    MAX_LIMIT = (pointer - 1) * (MAX_BLANK_LINE);
                }
            }
        });
    }

    /**
     * Counts every newline character, not only empty lines, so "a\n\nb" returns 2.
     */
    private int getBlankLine(String text) {
        int noOfBlankLine = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\n')
                noOfBlankLine++;
        }
        return noOfBlankLine;
    }

    /**
     * Measures growing prefixes of s and stops at the first one taller than the box, then shows
     * the warning and disables Done. Each index i measures the first i + 1 characters. For
     * "Hello" that is "H", "He", "Hel", "Hell", "Hello".
     * Empty s measures nothing. A view is inflated for every character.
     */
    private void getMaxTextCanBeShownInGivenTextModel(TextBoxModel textBoxModel, String s) {

        // Stops at the first overflowing prefix. If none overflows, the warning and the Done
        // button keep their current state.
        for (int i = 0; i < s.length(); i++) {
            View view = getLayoutInflater().inflate(R.layout.text_screenshot, null, false);
            TextView wordText = view.findViewById(R.id.text);
            // Uses the same sizing, font lookup and measuring as the TextWatcher, so both give the
            // same verdict for the same text.
            wordText.setLayoutParams(new LinearLayout.LayoutParams((textBoxModel.getWidth() - 100), textBoxModel.getHeight()));
            wordText.setText((i < 1 ? s.substring(0, 1) : s.substring(0, i + 1)).toString());
            wordText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textBoxModel.getFontSize());
            wordText.setTextColor(Color.parseColor(textBoxModel.getFontColor()));
            if (textBoxModel.getFont() != null) {
                int k = Arrays.asList(CustomFontsLoader.fontPath).indexOf(textBoxModel.getFont() + ".TTF");
                if (k == -1)
                    k = Arrays.asList(CustomFontsLoader.fontPath).indexOf(textBoxModel.getFont().trim() + ".ttf");
                if (k == -1)
                    k = 3;
                CustomFontsLoader.toogleFont(BookTitleEditTextActivity.this, wordText, k);
            } else {
                CustomFontsLoader.toogleFont(BookTitleEditTextActivity.this, wordText, 3);
            }
            wordText.setLineSpacing(textBoxModel.getLineHeight(), 1f);
            wordText.measure(View.MeasureSpec.makeMeasureSpec((textBoxModel.getWidth() - 100),
                    View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED));
            if (wordText.getMeasuredHeight() > textBoxModel.getHeight()) {
                findViewById(R.id.txt_warning).setVisibility(View.VISIBLE);
                ((Button) mToolbar.findViewById(R.id.next_txt)).setEnabled(false);
                ((Button) mToolbar.findViewById(R.id.next_txt)).setAlpha(0.4f);
                break;
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Logs the event on every resume, including a return from another screen, and skips it
        // when dataSource is null.
        if (Mivitec.dataSource != null)
            Mivitec.dataSource.trackEvent("Add Text");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both orientations make the same call, resizing the toolbar and its title with the
        // current toolbar height.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Utility.toolbarHeight(mToolbar, (TextView) mToolbar.findViewById(R.id.main_toolbar_title), Utility.getToolBarHeight(this));

        } else {
            Utility.toolbarHeight(mToolbar, (TextView) mToolbar.findViewById(R.id.main_toolbar_title), Utility.getToolBarHeight(this));

        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes without a result, so a caller waiting for one gets
        // RESULT_CANCELED.
        super.onBackPressed();
        findViewById(R.id.txt_warning).setVisibility(View.GONE);
    }

    @Override
    public void onNegativeButtonClick(int tag) {
        // The tag is ignored. Done is restored to clickable, white and opaque before the screen
        // closes.
        findViewById(R.id.txt_warning).setVisibility(View.GONE);
        ((Button) mToolbar.findViewById(R.id.next_txt)).setClickable(true);
        ((Button) mToolbar.findViewById(R.id.next_txt)).setTextColor(Color.WHITE);
        ((Button) mToolbar.findViewById(R.id.next_txt)).setAlpha(1);
        finish();
    }

    /**
     * A positive click changes nothing.
     */
    @Override
    public void onPositiveButtonClick(int tag, String editxt, int callFrom, Object object) {

    }
}
