/*
 * Exception for a failed decoder. Its message names nl1.a, or null. It keeps the CodecException
 * diagnostic info in i when rt0.a is at least 21.
 */
package com.google.android.gms.internal.ads;

import android.media.MediaCodec;

public class ll1 extends Exception {
    public final String i;

    public ll1(IllegalStateException cause, nl1 decoderInfo) {
        super("Decoder failed: ".concat(String.valueOf(decoderInfo == null ? null : decoderInfo.a)), cause);
        this.i = rt0.a >= 21 && (cause instanceof MediaCodec.CodecException) ? ((MediaCodec.CodecException) cause).getDiagnosticInfo() : null;
    }
}
