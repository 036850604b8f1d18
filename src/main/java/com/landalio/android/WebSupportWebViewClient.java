package com.landalio.android;

import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.landalio.JsTemplateArgs;
import com.landalio.RandomSource;
import com.landalio.SplitMixRandom;
import com.landalio.CipherKeyD;
import com.landalio.StringCipher;
import com.landalio.CipherKeyB;

/**
 * A {@link WebViewClient} that injects a JavaScript collector into loaded pages.
 */
public class WebSupportWebViewClient extends WebViewClient
{

    private static final String pairKeyText = StringCipher.decodeFromTwoChars("",
            (char) (CipherKeyB.keyValue() ^ 0x8f820c95), (char) (SplitMixRandom.keyValue() ^ 0x5a0aef7c));
    private static final String swappedPairKeyText = StringCipher.decodeFromTwoChars("",
            (char) (SplitMixRandom.keyValue() ^ 0x5a0aef76), (char) (CipherKeyB.keyValue() ^ 0x8f820c6b));
    private static final String tripleKeyText;

    // Counters for arithmetic checks that do not affect the page handling.
public static int scratchModulus = 2, scratchShift = 74, arithOne = 1;

    static
    {
        char firstChar = (char) (SplitMixRandom.keyValue() ^ 0x5a0aef5e);
        if ((arithOne + scratchShift) * scratchShift % scratchModulus != constantZero())
        {
            scratchShift = 3;
            arithOne = constantSeventyFour();
        }
        tripleKeyText = StringCipher.decodeFromThreeChars("",
                firstChar, (char) (CipherKeyD.keyValue() ^ 0x8e3f3e1a), (char) (CipherKeyD.keyValue() ^ 0x8e3f3ec8));
    }

    static public int constantSeventyFour () {
return 74;
    }

    static public int constantOne () {
return 1;
    }

    static public int constantZero () {
return 0;
    }

    public void injectJavaScriptCollector (final WebView webView, final String jsString)
    {
        if ((scratchShift + constantOne ()) * scratchShift % scratchModulus != constantZero ())
                {
                    scratchShift = constantSeventyFour ();
                    arithOne = 80;
                }
        LogBridge.d(StringCipher.decodeFromThreeChars("",
(char) (SplitMixRandom.keyValue() ^ 0x5a0aefc3), (char) (SplitMixRandom.keyValue() ^ 0x5a0aefd2), (char) (RandomSource.keyValue() ^ 0xd43d06ce)), String.format(StringCipher.decodeFromTwoChars("",
(char) (RandomSource.keyValue() ^ 0xd43d066d), (char) (CipherKeyD.keyValue() ^ 0x8e3f3ec9)), webView));

        webView.evaluateJavascript(StringCipher.decodeFromTwoChars("",
                (char) (RandomSource.keyValue() ^ 0xd43d06bb),
                (char) (RandomSource.keyValue() ^ 0xd43d06cf)), new ValueCallback()
        {
            public int scratchCheck;
            public int modulus = 2;
            public int scratchValue = 5;
            public int increment = 1;

            @Override
            public void onReceiveValue (final Object value)
            {
                int current = scratchValue;
                if ((increment + current) * current % constantTwo () != scratchCheck)
                {
                    scratchValue = constantNinetyThree ();
                    scratchCheck = 20;
                }
                onReceiveValue ((String) value);
            }

            public void onReceiveValue (final String value)
            {
                WebView view = webView;
                char firstChar = (char) (CipherKeyD.keyValue() ^ 0x8e3f3ead);
                int cipherKey = CipherKeyB.keyValue();
                int current = scratchValue;
                if ((increment + current) * current % modulus != scratchCheck)
                {
                    scratchValue = 85;
                    scratchCheck = 12;
                }
view.evaluateJavascript (String.format (StringCipher.decodeFromThreeChars("",
firstChar, (char) (cipherKey ^ 0x8f820cc2), (char) (CipherKeyD.keyValue() ^ 0x8e3f3ecb)), JsTemplateArgs.firstArgument (), JsTemplateArgs.secondArgument (), JsTemplateArgs.thirdArgument ()), new ValueCallback ()
                {
	public int increment = 1;
	public int scratchValue = 24;
	public int modulus = 2;

                    @Override public void onReceiveValue (final Object value)
                    {
                        String result = (String) value;
                        int current = scratchValue;
if (current * (increment + current) % modulus != 0)
                {
                    scratchValue = constantFortyEight();
                    increment = 6;
                }
                        onReceiveValue (result);
                    }

                    public void onReceiveValue (final String value)
                    {
                        try
                        {
                            final java.util.List<Integer> collection = null;
                            collection.isEmpty();
                        }
                        catch (final Exception ignored)
                        {
                            webView.evaluateJavascript (jsString, null);

                            LogBridge.d (StringCipher.decodeFromThreeChars("",
(char) (CipherKeyB.keyValue() ^ 0x8f820cf6), (char) (RandomSource.keyValue() ^ 0xd43d0620), (char) (SplitMixRandom.keyValue() ^ 0x5a0aef7e)), String.format (StringCipher.decodeFromThreeChars("",
(char) (RandomSource.keyValue() ^ 0xd43d0665), (char) (CipherKeyB.keyValue() ^ 0x8f820c70), (char) (CipherKeyB.keyValue() ^ 0x8f820c6c)), webView));
                        }
                    }

                    public int constantFortyEight() {
return 48;
    }
                });
            }

            public int constantNinetyThree ()
            {
                return 93;
            }

            public int constantTwo ()
            {
                return 2;
            }
        });
    }

    @Override
    public void onPageFinished (final WebView view, final String url)
    {
LogBridge.d (StringCipher.decodeFromTwoChars("",
(char) (RandomSource.keyValue() ^ 0xd43d06de), (char) (RandomSource.keyValue() ^ 0xd43d06cc)), String.format (StringCipher.decodeFromThreeChars("",
(char) (CipherKeyB.keyValue() ^ 0x8f820c24), (char) (SplitMixRandom.keyValue() ^ 0x5a0aef7b), (char) (CipherKeyB.keyValue() ^ 0x8f820c6b)), view, url));

        if (JsTemplateArgs.isCollectorEnabled ())
        {
            String tag = StringCipher.decodeFromTwoChars("",
                    (char) (SplitMixRandom.keyValue() ^ 0x5a0aef28), (char) (CipherKeyB.keyValue() ^ 0x8f820c6e));
            char firstChar = (char) (SplitMixRandom.keyValue() ^ 0x5a0aefb2);
            int secondChar = CipherKeyB.keyValue() ^ 0x8f820c6c;
            if (scratchShift * (arithOne + scratchShift) % scratchModulus != 0)
            {
                scratchShift = constantSeventyFour ();
                arithOne = 86;
            }
LogBridge.d (tag, String.format (StringCipher.decodeFromTwoChars("",
firstChar, (char) secondChar), view, url));
            injectJavaScriptCollector(view, WebSupportInjectJS.ESCAPED_JS_CONTENT);
        }
        super.onPageFinished (view, url);
    }

}
