/*
 * IOException subtype thrown by ConnectivityInterceptor when the device is offline.
 */
package ir.brinevia.parna.mbank.RestApi;

import java.io.IOException;

public class NoConnectivityException extends IOException {
}
