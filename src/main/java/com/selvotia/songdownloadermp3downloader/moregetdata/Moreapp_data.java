package com.selvotia.songdownloadermp3downloader.moregetdata;

import com.selvotia.songdownloadermp3downloader.CharUtils;
import com.selvotia.songdownloadermp3downloader.CollectionIndexes;
import com.selvotia.songdownloadermp3downloader.CollectionJoiner;
import com.selvotia.songdownloadermp3downloader.CollectionUtils;
import com.selvotia.songdownloadermp3downloader.NullChecks;
import com.selvotia.songdownloadermp3downloader.JsonName;
import com.selvotia.songdownloadermp3downloader.StringConcat;
import com.selvotia.songdownloadermp3downloader.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class Moreapp_data {
    @JsonName("app_banner")
    private String appBanner;
    @JsonName("app_description")
    private String appDescription;
    @JsonName("app_icon")
    private String appIcon;
    @JsonName("app_link")
    private String appLink;
    @JsonName("app_name")
    private String appName;
    @JsonName("app_screenshot")
    private String appScreenshot;
    @JsonName("id")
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
        NullChecks.checkNotNullParameter(format, "<this>");
        // trim the indent: drop blank first/last lines and the smallest common leading whitespace
        List<String> lines = StringUtils.lines(format);
        ArrayList<String> nonBlank = new ArrayList<>();
        for (String line : lines) {
            if (!StringUtils.isBlank(line)) {
                nonBlank.add(line);
            }
        }
        ArrayList<Integer> indents = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(nonBlank));
        for (String line : nonBlank) {
            int indent = -1;
            for (int i = 0; i < line.length(); i++) {
                if (!CharUtils.isWhitespace(line.charAt(i))) {
                    indent = i;
                    break;
                }
            }
            if (indent == -1) {
                indent = line.length();
            }
            indents.add(Integer.valueOf(indent));
        }
        Iterator<Integer> iterator = indents.iterator();
        Integer minIndent = null;
        if (iterator.hasNext()) {
            minIndent = iterator.next();
            while (iterator.hasNext()) {
                Integer next = iterator.next();
                if (minIndent.compareTo(next) > 0) {
                    minIndent = next;
                }
            }
        }
        int indentWidth = minIndent != null ? minIndent : 0;
        int length = format.length();
        lines.size();
        int lastIndex = CollectionIndexes.getLastIndex(lines);
        ArrayList<String> trimmed = new ArrayList<>();
        int index = 0;
        for (String line : lines) {
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionIndexes.throwIndexOverflow();
                throw null;
            }
            String result;
            if ((index != 0 && index != lastIndex) || !StringUtils.isBlank(line)) {
                NullChecks.checkNotNullParameter(line, "<this>");
                if (indentWidth < 0) {
                    String message = StringConcat.concat("Requested character count ", indentWidth, " is less than zero.");
                    throw new IllegalArgumentException(message.toString());
                }
                int start = line.length();
                if (indentWidth <= start) {
                    start = indentWidth;
                }
                result = line.substring(start);
                NullChecks.checkNotNullExpressionValue(result, "this as java.lang.String).substring(startIndex)");
            } else {
                result = null;
            }
            if (result != null) {
                trimmed.add(result);
            }
            index = nextIndex;
        }
        StringBuilder builder = new StringBuilder(length);
        CollectionJoiner.joinTo(trimmed, builder);
        String text = builder.toString();
        NullChecks.checkNotNullExpressionValue(text, "mapIndexedNotNull { inde\u2026\"\\n\")\n        .toString()");
        return text;
    }
}
