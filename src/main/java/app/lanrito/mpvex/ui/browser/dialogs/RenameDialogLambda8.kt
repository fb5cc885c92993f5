/*
 * Handles text entered for a server host, with classId choosing between two paths. One path stores
 * the raw text as the host; the other parses it as a URL that fills host, port and secure flag
 * together. The three MutableState holders come from the caller, so each call writes straight into
 * shared state.
 */
package app.lanrito.mpvex.ui.browser.dialogs

import androidx.compose.runtime.MutableState
import kotlin.Triple
import kotlin.collections.getOrNull

class RenameDialogLambda8(
    val hostState: MutableState<Any?>,
    val portState: MutableState<Any?>,
    val secureState: MutableState<Any?>,
    val classId: Byte
) : Function1<String, Any> {
    override fun invoke(text: String): Any {
        when (this.classId.toInt()) {
            // Branch 0 stores the text as typed and overwrites the other two states without
            // parsing.
            0 -> {
                this.hostState.value = text;
                portState.value = false;
                secureState.value = "";
                return Unit
            }
            else -> {
                var triple: Triple<String, Int, Boolean>? = null;
                // Only text containing a scheme separator is parsed. Anything else leaves triple
                // null, so only the host is updated and port and secure keep their values.
                if (text.contains("://", false)) {
                    var clean = text.trim().trimEnd('/');
                    if (clean.isNotBlank()) {
                        // Detect HTTPS before stripping it
                        val isSecure = clean.startsWith("https://", ignoreCase = true);

                        // Remove scheme
                        clean = clean.removePrefix("http://").removePrefix("https://").trim();
                        if (clean.isNotBlank()) {
                            // Keep only the part before the first '/'
                            val slash = clean.indexOf('/');
                            if (slash >= 0) {
                                clean = clean.substring(0, slash);
                            }
                            // With h:8920 left after the scheme, splitting on colon gives host h
                            // and port 8920. A non-numeric or missing port, or a blank host,
                            // leaves triple null.
                            if (clean.contains(":")) {
                                val parts = clean.split(":");
                                val host = parts.getOrNull(0)?.trim().orEmpty();
                                val port = parts.getOrNull(1)?.trim();
                                val parsedPort = port?.toIntOrNull();
                                if (parsedPort != null && host.isNotBlank()) {
                                    triple = Triple(host, parsedPort, isSecure);
                                }
                            } else {
                                // Without an explicit port, default to 443 for HTTPS and 8096 otherwise
                                val defaultPort = if (isSecure) 443 else 8096;
                                // For http followed by h/web, the path is cut to h, giving (h,
                                // 8096, false).
                                triple = Triple(clean, defaultPort, isSecure);
                            }
                        }
                    }
                }

                if (triple != null) {
                    hostState.value = triple.first;
                    // The port is written back as text rather than as a number.
                    portState.value = triple.second.toString();
                    // Automatically set secure if the protocol specified was HTTPS
                    secureState.value = triple.third;
                } else {
                    hostState.value = text.trim();
                }
                return Unit
            }
        }
    }
}
