/*
 * Opens an iFlytek speech recognition dialog and appends each recognized text segment to an
 * EditText. Each result is parsed from JSON and stored in a map keyed by its sn field. The map is
 * joined only for logging.
 */
package com.zalsabex.mobileh.operates;

import android.app.Activity;
import android.widget.EditText;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.iflytek.speech.util.JsonParser;
import com.zalsabex.base.utils.L;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeechOp {

    public static void speechDialog(Activity activity, final EditText ed) {
        // LinkedHashMap keeps insertion order, so the logged full result reads in arrival order;
        // the map lives only as long as this dialog's listener.
        final HashMap<String, String> mIatResults = new LinkedHashMap<>();
        RecognizerDialog iatDialog = new RecognizerDialog(activity, null);
        iatDialog.setParameter("domain", "iat");
        iatDialog.setParameter("language", "zh_cn");
        iatDialog.setParameter("accent", "mandarin ");
        final RecognizerDialogListener recognizerDialogListener = new RecognizerDialogListener() {
            @Override
            public void onResult(RecognizerResult recognizerResult, boolean b) {
                // The boolean argument is not read, so every segment is handled the same way.
                String text = JsonParser.parseIatResult(recognizerResult.getResultString());
                // Stays null if the result JSON cannot be parsed, so such segments share the null
                // key and overwrite one another.
                String sn = null;
                try {
                    JSONObject resultJson = new JSONObject(recognizerResult.getResultString());
                    sn = resultJson.optString("sn");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mIatResults.put(sn, text);
                L.i("sn:" + sn + "|text:" + text);
                StringBuffer resultBuffer = new StringBuffer();
                for (String key : mIatResults.keySet()) {
                    resultBuffer.append(mIatResults.get(key));
                }
                // The joined text is only logged; the field receives just the latest segment.
                String result = resultBuffer.toString();
                L.i("result:" + result);
                String textRecord = ed.getText().toString();
                // Appends rather than replaces, then moves the cursor to the end of the text.
                ed.setText(textRecord + text);
                ed.setSelection(ed.getText().toString().length());
            }

            @Override
            public void onError(SpeechError speechError) {

            }
        };
        iatDialog.setListener(recognizerDialogListener);
        iatDialog.show();
    }

}
