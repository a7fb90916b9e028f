/*
 * Gson model of one more-apps entry, mapping snake_case JSON keys such as "app_name" onto nullable
 * fields. A key missing from the JSON leaves its field null. toString gives a multi-line dump of
 * all fields for logging.
 */
package com.selvotia.songdownloadermp3downloader.moregetdata;

import com.google.gson.annotations.SerializedName;
import kotlin.text.StringsKt;


public final class Moreapp_data {
    @SerializedName("app_banner")
    private String appBanner;
    @SerializedName("app_description")
    private String appDescription;
    @SerializedName("app_icon")
    private String appIcon;
    @SerializedName("app_link")
    private String appLink;
    @SerializedName("app_name")
    private String appName;
    @SerializedName("app_screenshot")
    private String appScreenshot;
    /**
     * A boxed Integer, so a missing "id" stays null instead of becoming 0.
     */
    @SerializedName("id")
    private Integer id;

    public final String getAppBanner() {
        return this.appBanner;
    }

    public final String getAppDescription() {
        return this.appDescription;
    }

    public final String getAppIcon() {
        return this.appIcon;
    }

    public final String getAppLink() {
        return this.appLink;
    }

    public final String getAppName() {
        return this.appName;
    }

    public final String getAppScreenshot() {
        return this.appScreenshot;
    }

    public final Integer getId() {
        return this.id;
    }

    public final void setAppBanner(String str) {
        this.appBanner = str;
    }

    public final void setAppDescription(String str) {
        this.appDescription = str;
    }

    public final void setAppIcon(String str) {
        this.appIcon = str;
    }

    public final void setAppLink(String str) {
        this.appLink = str;
    }

    public final void setAppName(String str) {
        this.appName = str;
    }

    public final void setAppScreenshot(String str) {
        this.appScreenshot = str;
    }

    public final void setId(Integer num) {
        this.id = num;
    }

    @Override
    public String toString() {
        String format = "\n             \n             ---id---" + this.id + "\n             ---appName----" + this.appName + "\n             ---appDescription----" + this.appDescription + "\n             ---appLink----" + this.appLink + "\n             ------appIcon---" + this.appIcon + "\n             -----appBanner----" + this.appBanner + "\n             ----appScreenshot-----" + this.appScreenshot + "\n             ";
        // trimIndent drops the blank first and last lines and cuts the common 13-space indent. For
        // id 5 and name "X", the result starts with an empty line, then "---id---5", then
        // "---appName----X", and so on, with null fields printed as "null". A field value holding
        // a newline with less indent would lower the common indent.
        return StringsKt.trimIndent(format);
    }
}
