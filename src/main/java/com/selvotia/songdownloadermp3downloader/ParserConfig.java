/*
 * Static helpers that set MediaParser parameters by their string keys and advance parsing. Six of
 * them switch a single flag to TRUE, one selects HLS mode for transport streams, and two pass a
 * caller value straight through. None of them checks the parser's state first.
 */
package com.selvotia.songdownloadermp3downloader;

import android.media.MediaParser;

import java.io.IOException;

public abstract class ParserConfig {
    /**
     * Lets the parser read from the input reader for one parsing step; an IOException from reading
     * propagates to the caller.
     */
    public static void advanceParser(MediaParser mediaParser, MediaParser.SeekableInputReader seekableInputReader) throws IOException {
        mediaParser.advance(seekableInputReader);
    }

    public static void enableInBandCrypto(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaparser.inBandCryptoInfo", Boolean.TRUE);
    }

    public static void ignoreAacStream(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaparser.ts.ignoreAacStream", Boolean.TRUE);
    }

    public static void ignoreAvcStream(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaparser.ts.ignoreAvcStream", Boolean.TRUE);
    }

    public static void ignoreSpliceInfoStream(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaparser.ts.ignoreSpliceInfoStream", Boolean.TRUE);
    }

    public static void ignoreTimestampOffset(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaparser.ignoreTimestampOffset", Boolean.TRUE);
    }

    /**
     * obj is passed through as given, so it must be of the type the parser expects for caption
     * formats.
     */
    public static void setExposeCaptionFormats(MediaParser mediaParser, Object obj) {
        mediaParser.setParameter("android.media.mediaParser.exposeCaptionFormats", obj);
    }

    public static void setOverrideInBandCaptionDeclarations(MediaParser mediaParser, Boolean bool) {
        mediaParser.setParameter("android.media.mediaParser.overrideInBandCaptionDeclarations", bool);
    }

    public static void setTsModeHls(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaparser.ts.mode", "hls");
    }
}
