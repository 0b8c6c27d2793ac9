package com.selvonix.wlwsdk.utils.dialog;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Callbacks of the app's prepared dialogs.
 */
public interface MDialogInterface {

    /** A picked province, city and district, and the area code of the city. */
    interface CityPickerInter {
        void data(String province, String city, String district, String cityNumber);
    }

    /** A picked date; month is 1-based. */
    interface DataInter {
        void data(int year, int month, int day);
    }

    interface DownLoadVideoInter {
        void downloadSuccess();
    }

    /** The message typed for a group send. */
    interface GroupSendInter {
        void callback(String content);
    }

    /** The tapped row of a list dialog. */
    interface ListViewOnClickInter {
        void onItemClick(String item, int position);
    }

    /** The position chosen on a wheel. */
    interface LoopViewInter {
        void getPostition(int position);
    }

    /** The six-digit payment password once entered. */
    interface PasswordInter {
        void callback(String password);
    }

    /** The views of the QR card, for the caller to fill. */
    interface QrCodeInter {
        void callback(TextView author, ImageView portrait, ImageView qrCode, TextView tips, TextView tips2);
    }

    /** The views of the red envelope card, for the caller to fill. */
    interface RedInter {
        void callback(TextView content, TextView check, ImageView open);
    }

    /** Registration confirmed. */
    interface RegisterInter {
        void callback();
    }

    /** A gift to send, or a request to top up from the given balance. */
    interface RewardGiftInter {
        void remit(Double money);

        void send(String giftId);
    }

    /** Service rating: the comment text and the number of stars. */
    interface ServiceEvaluationInter {
        void callback(String content, int stars);
    }

    /** The chosen sex option. */
    interface SexChoiceInter {
        void onClick(int position);
    }
}
