/*
 * Layers TLS over an existing socket using the platform's SSLCertificateSocketFactory and narrows
 * the protocols that socket enables. setAllowedSslProtocols stores the wanted list. The layered
 * createSocket intersects that list, or a TLSv1.2 and TLSv1.1 default, with what the socket
 * supports and enables the result.
 */
package com.dorrotro.android.client.utils;

import android.net.SSLCertificateSocketFactory;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory {
    /**
     * Null or empty selects the built-in TLSv1.2 and TLSv1.1 list.
     */
    private String[] allowedProtocols;
    private final String logTag = TlsSocketFactory.class.getSimpleName();

    /**
     * Returns this for chaining; the array is stored as given, so later changes to it affect
     * sockets created afterwards.
     */
    public TlsSocketFactory setAllowedSslProtocols(String[] allowedProtocols) {
        this.allowedProtocols = allowedProtocols;
        return this;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        throw new NullPointerException();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        throw new NullPointerException();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // The argument is the handshake timeout in milliseconds; 0 means no timeout.
        SSLSocketFactory config = (SSLSocketFactory) SSLCertificateSocketFactory.getDefault(0);
        // The cast relies on getDefault returning an SSLCertificateSocketFactory; createSocket
        // layers TLS over s and closes s with the SSL socket when autoClose is true.
        SSLSocket ss = (SSLSocket) ((SSLCertificateSocketFactory) config).createSocket(s, host, port, autoClose);
        String[] allProtocols = {"TLSv1.2", "TLSv1.1"};
        String[] protocols = (this.allowedProtocols != null && this.allowedProtocols.length > 0) ? this.allowedProtocols : allProtocols;

        String[] supportedSslProtocols = ss.getSupportedProtocols();
        List<String> selectedProtocols = new ArrayList<>();
        // Keeps the requested order and the socket's spelling, matching case-insensitively.
        // Example: {"tlsv1.3", "TLSv1.2"} on a socket supporting only TLSv1.2 enables {"TLSv1.2"}.
        for (String protocol : protocols) {
            for (String supportedSslProtocol : supportedSslProtocols) {
                if (supportedSslProtocol.equalsIgnoreCase(protocol)) {
                    selectedProtocols.add(supportedSslProtocol);
                    break;
                }
            }
        }

        String[] selected = selectedProtocols.toArray(new String[0]);
        // When nothing matches, setEnabledProtocols is skipped and the socket keeps its default
        // protocols.
        if (selected.length > 0) {
            StringBuilder sbSslProtocols = new StringBuilder();
            for (String selectedProtocol : selected) {
                sbSslProtocols.append(selectedProtocol).append(";");
            }
            // Logs e.g. TLSv1.2;TLSv1.1; with a trailing separator.
            Logger.i(logTag, "Setting allowed SSL protocols to: " + sbSslProtocols);

            ss.setEnabledProtocols(selected);
        }
        return ss;
    }

    @Override
    public Socket createSocket(String host, int port) {
        return null;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) {
        return null;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) {
        return null;
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) {
        return null;
    }

    @Override
    public Socket createSocket() {
        return null;
    }
}
