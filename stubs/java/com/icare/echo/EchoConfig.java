// Stand-in for the echo-cancellation library's config (com.icare.echo, a vendor library that cannot
// be had): only the decode switch the player reads.
package com.icare.echo;

public class EchoConfig {
    /** When true the player keeps its default decoding instead of switching to hardware decode. */
    public static boolean skipDecodeMode = false;
}
