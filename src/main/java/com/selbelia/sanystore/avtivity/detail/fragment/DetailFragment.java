/*
 * Shows the latest version's name, update time and notes, plus the app's HTML description, and
 * opens the version history. It also lets the user pick a one-to-five star rating and post it.
 * onCreateView calls showAppInfo when a model is already set, and setAppInfoModel calls it when
 * the views are already bound. The star listeners and the submit handler share one array of the
 * five star boxes, which initClickStarEvent builds after the bindings are read.
 */
package com.selbelia.sanystore.avtivity.detail.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.selbelia.sanystore.avtivity.history.HistoryVersion;
import com.selbelia.sanystore.databinding.DetailFragmentDetailBinding;
import com.selbelia.sanystore.model.AppInfoModel;
import com.selbelia.sanystore.network.HttpConfig;
import com.selbelia.sanystore.network.HttpListener;
import com.selbelia.sanystore.network.HttpTool;
import com.selbelia.sanystore.widget.ImageCheckBox;

import java.util.HashMap;

import org.json.JSONObject;

public class DetailFragment extends Fragment implements BaseFragment {

    private DetailFragmentDetailBinding binding;
    /**
     * Set through setAppInfoModel; the history and submit click handlers read the app id from it.
     */
    private AppInfoModel appInfoModel;


    private TextView appHistoryVersion;
    private TextView appLastVersion;
    private TextView appLastVersionUpdateTime;
    private TextView appLastVersionDetail;
    private TextView appDetail;
    private ImageCheckBox appClickStar1;
    private ImageCheckBox appClickStar2;
    private ImageCheckBox appClickStar3;
    private ImageCheckBox appClickStar4;
    private ImageCheckBox appClickStar5;

    private TextView appSubmitScore;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DetailFragmentDetailBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        appHistoryVersion = binding.appHistoryVersion;
        appHistoryVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent openHistoryVersion = new Intent(getActivity(), HistoryVersion.class);
                // HistoryVersion reads this id back under the same appId key, so the key must
                // match in both places.
                openHistoryVersion.putExtra("appId", appInfoModel.getAppID());
                startActivity(openHistoryVersion);
            }
        });
        appLastVersion = binding.appLastVersion;
        appLastVersionUpdateTime = binding.appLastVersionUpdateTime;
        appLastVersionDetail = binding.appLastVersionDetail;

        appSubmitScore = binding.appSubmitScore;

        appClickStar1 = binding.appClickStar1;
        appClickStar2 = binding.appClickStar2;
        appClickStar3 = binding.appClickStar3;
        appClickStar4 = binding.appClickStar4;
        appClickStar5 = binding.appClickStar5;

        appDetail = binding.appDetail;

        // Must follow the star assignments above, because the array built inside captures the
        // fields' current values, and those are null before this point.
        initClickStarEvent();
        if (appInfoModel != null) {
            showAppInfo();
        }

        return root;
    }


    @Override
    public void setAppInfoModel(AppInfoModel appInfoModel) {
        this.appInfoModel = appInfoModel;
        // The model can arrive before the view exists; onCreateView then shows it, as in ShareFragment.
        if (appLastVersion != null) {
            showAppInfo();
        }
    }

    /**
     * Callers must ensure the views are bound and appInfoModel is non-null; this method only
     * writes the model's values into the text views.
     */
    private void showAppInfo() {
        appLastVersion.setText(appInfoModel.getLastVersionName());
        appLastVersionUpdateTime.setText(appInfoModel.getLastVersionUpdateTime());
        appLastVersionDetail.setText(appInfoModel.getLastVersionDetail());

        // Html.fromHtml turns the HTML description into styled text, so tags show as formatting
        // instead of raw markup.
        appDetail.setText(Html.fromHtml(appInfoModel.getDetail()));
    }

    private void initClickStarEvent() {
        // Built once; every star listener and the submit handler read this same array.
        ImageCheckBox[] onclickStars = new ImageCheckBox[]{
                appClickStar1,
                appClickStar2,
                appClickStar3,
                appClickStar4,
                appClickStar5
        };
        for (int i = 0; i < onclickStars.length; i++) {
            // Copies the loop index so the listener, which needs an effectively final value, keeps
            // this star's position.
            int finalI = i;
            onclickStars[i].setOnCheckedListener(new ImageCheckBox.OnCheckedListener() {
                @Override
                public void onChecked(boolean isChecked) {
                    // isChecked is ignored: tapping the star at index i checks stars 0 to i and
                    // clears the rest. For example, tapping the third star (i = 2) checks stars 0
                    // to 2 and clears 3 and 4.
                    for (int j = 0; j < onclickStars.length; j++) {
                        if (j <= finalI) {
                            onclickStars[j].setChecked(true);
                        } else {
                            onclickStars[j].setChecked(false);
                        }
                    }
                }
            });
        }

        appSubmitScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays 0 when no star is checked, and 0 is then posted.
                int score = 0;
                // The score is the position of the highest checked star
                for (int i = onclickStars.length; i > 0; i--) {
                    // With stars 1 to 3 checked, i = 5 and i = 4 find unchecked boxes, then i = 3
                    // finds a checked one, so the score is 3.
                    if (onclickStars[i - 1].isChecked()) {
                        score = i;
                        break;
                    }
                }
                HashMap<String, String> bodyMaps = new HashMap<>();
                bodyMaps.put("app_id", appInfoModel.getAppID());
                // The score is sent as a decimal string in the form body, next to the app id.
                bodyMaps.put("stars", String.valueOf(score));

                HttpTool httpTool = new HttpTool(getActivity());
                httpTool.post(HttpConfig.COMMIT_STAR, bodyMaps, new HttpListener() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        Log.e("detail", jsonObject.toString());
                        Activity activity = getActivity();
                        // A fragment that has been left has no activity to show the answer in.
                        if (activity == null) return;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Success is judged by the code field of the JSON reply, not by
                                // the request having returned. A missing code reads as 0 and shows
                                // the failure message.
                                if (jsonObject.optInt("code") == 200) {
                                    Toast.makeText(activity, "操作成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(activity, "操作失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    }

                    @Override
                    public void onFail(JSONObject jsonObject) {
                        Log.e("detail", jsonObject.toString());
                        Activity activity = getActivity();
                        // As in onSuccess, a detached fragment skips the message.
                        if (activity == null) return;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, "操作失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });

            }
        });

    }

}
