/*
 * Shows a service-evaluation dialog that collects a solved/unsolved choice and a star rating, then
 * hands both to the caller when submit is tapped. Radio and rating listeners write into two
 * fields, and the submit button reads whatever they hold at that moment. The defaults are used if
 * the user never touches a control. Submitting does not dismiss the dialog in this code.
 */
package com.jaltara.yumingshi.utlis.dialog.customview;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.jaltara.yumingshi.R;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;
import com.selvonix.wlwsdk.widge.MDialog;
import com.selvonix.wlwsdk.widge.MyRatingBar;

public class CustomServiceEvaluation {
    /**
     * Rating passed on submit; starts at 3 and is overwritten by every rating change. Being an
     * instance field, it carries over if builder is called again on the same object.
     */
    private int count = 3;
    /**
     * The default is a literal string, while later choices come from string resources, so the text
     * the caller receives depends on whether the radio group was touched.
     */
    private String isSolve = "已解决";

    public void builder(Context context, MDialogInterface.ServiceEvaluationInter serviceEvaluationInter) {
        MDialog mDialog = new MDialog(context);
        mDialog.setCancelable(true);
        mDialog.initDialog()
                .setDismissClickEveryWhere(false)
                .setCustomView(R.layout.dialog_service_evaluation, new MDialog.CustomInter() {
                    @Override
                    public void custom(View view) {
                        RadioGroup radioGroup = view.findViewById(R.id.radioGroup);
                        MyRatingBar ratingBar = view.findViewById(R.id.ratingBar);
                        Button btn_submit = view.findViewById(R.id.btn_submit);
                        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                                switch (id) {
                                    case R.id.rb_resolved:
                                        isSolve = context.getString(R.string.resolved);
                                        break;
                                    case R.id.rb_unsolved:
                                        isSolve = context.getString(R.string.unsolved);
                                        break;
                                    // Unknown radio ids leave isSolve unchanged.
                                    default:
                                        break;
                                }
                            }
                        });
                        ratingBar.setOnRatingChangeListener(new MyRatingBar.OnRatingChangeListener() {
                            @Override
                            public void onChange(int rotation) {
                                count = rotation;
                            }
                        });
                        btn_submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reads the fields at tap time, so repeated taps can send several
                                // callbacks with the latest values.
                                serviceEvaluationInter.callback(isSolve, count);
                            }
                        });
                    }
                }).show();
    }
}
