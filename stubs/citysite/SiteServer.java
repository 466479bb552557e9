// Stand-in for the city website: a small HTTP server on 127.0.0.1 that serves a folder of pages and is used as the JVM's HTTP proxy.
package citysite;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves the files of one folder. Set {@code http.proxyHost=127.0.0.1} and
 * {@code http.proxyPort=getPort()} and every plain http request of the JVM, whatever its host,
 * arrives here with its absolute URL. The request's path names the file, with {@code _} and the
 * raw query appended when there is one: {@code /Index/news_list.html?roll_page=1} is the file
 * {@code Index/news_list.html_roll_page=1}, and {@code /} (or an empty path) is
 * {@code index.html}. A missing file is a 404; a found one is sent as
 * {@code text/html; charset=utf-8}. One request per connection, answered in arrival order.
 * <p>
 * A plain socket rather than the JDK's HttpServer: through a proxy a URL without a path arrives
 * as {@code GET http://host HTTP/1.1}, which HttpServer refuses before any handler sees it.
 */
public class SiteServer {

    private static final Charset LATIN_1 = Charset.forName("ISO-8859-1");

    private final ServerSocket serverSocket;
    private final File folder;
    /** Every request's path (plus "_" and the query), served or refused, in arrival order. */
    private final List<String> requests = new ArrayList<String>();

    private SiteServer(ServerSocket serverSocket, File folder) {
        this.serverSocket = serverSocket;
        this.folder = folder;
    }

    /**
     * Starts a server for folder on a free port of 127.0.0.1.
     */
    public static SiteServer start(File folder) throws IOException {
        ServerSocket socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        final SiteServer site = new SiteServer(socket, folder);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                site.acceptLoop();
            }
        }, "SiteServer-" + socket.getLocalPort());
        thread.setDaemon(true);
        thread.start();
        return site;
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /**
     * Closes the listening socket; the accept thread ends with it.
     */
    public void stop() {
        try {
            serverSocket.close();
        } catch (IOException e) {
            // closing only
        }
    }

    /**
     * A copy of the requests so far, e.g. "/" and "/Index/news_list.html_roll_page=1".
     */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<String>(requests);
        }
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            Socket client;
            try {
                client = serverSocket.accept();
            } catch (IOException e) {
                // stop() closed the socket
                return;
            }
            try {
                serve(client);
            } catch (IOException e) {
                // the client went away; serve the next one
            } finally {
                try {
                    client.close();
                } catch (IOException e) {
                    // closing only
                }
            }
        }
    }

    private void serve(Socket client) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), LATIN_1));
        String requestLine = in.readLine();
        if (requestLine == null) {
            return;
        }
        // The headers are read and dropped; a GET has no body.
        String header = in.readLine();
        while (header != null && !header.isEmpty()) {
            header = in.readLine();
        }
        // "GET http://host/path?query HTTP/1.1" through a proxy, "GET /path?query HTTP/1.1" direct.
        String[] parts = requestLine.split(" ");
        OutputStream out = client.getOutputStream();
        URI uri;
        try {
            uri = new URI(parts.length > 1 ? parts[1] : "");
        } catch (URISyntaxException e) {
            synchronized (requests) {
                requests.add(parts[1]);
            }
            out.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(LATIN_1));
            out.flush();
            return;
        }
        String path = uri.getPath();
        if (path == null || path.isEmpty()) {
            path = "/";
        }
        String name = uri.getRawQuery() == null ? path : path + "_" + uri.getRawQuery();
        synchronized (requests) {
            requests.add(name);
        }
        String fileName = name.equals("/") ? "index.html" : name.substring(1);
        File file = new File(folder, fileName);
        if (!file.isFile()) {
            out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(LATIN_1));
            out.flush();
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        String head = "HTTP/1.1 200 OK\r\n"
                + "Content-Type: text/html; charset=utf-8\r\n"
                + "Content-Length: " + body.length + "\r\n"
                + "Connection: close\r\n\r\n";
        out.write(head.getBytes(LATIN_1));
        out.write(body);
        out.flush();
    }
}
