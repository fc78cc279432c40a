/*
 * Runs a compiler daemon that watches one source directory, alongside an HTTP server on a given
 * port that answers every path with a fixed greeting. The constructor builds the daemon, which
 * throws at once if the directory is missing or is not a directory. start launches the daemon's
 * polling thread before the server, and stop shuts both down again. stop must follow start, since
 * server is assigned only in launchHTTPServer. main watches /tmp on port 8080 for five minutes and
 * then stops.
 */
import client.CompilerDaemon;
import client.FileUtils;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

public class Client {
    
    protected boolean alive;
    
    protected final int HTTP_PORT;
    
    protected HttpServer server;
    
    protected CompilerDaemon daemon;
    
    public Client(int port, String sourcecodeDirectory) throws IOException {
        this.HTTP_PORT = port;
        
        List<File> dir = new ArrayList<>();
        dir.add(new File(sourcecodeDirectory));
        this.daemon = new CompilerDaemon(dir);
    }
    
    protected void launchHTTPServer() throws IOException {
        // A backlog of 0 lets the system pick its default queue length for pending connections.
        this.server = HttpServer.create(new InetSocketAddress(HTTP_PORT), 0);
        server.createContext("/", new HttpHandler(){
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String body = "Hello world";
                byte[] response = body.getBytes();
                // The length passed is the exact byte count of the body, so the response goes out
                // with a fixed content length before the body is written.
                exchange.sendResponseHeaders(200, response.length);
                exchange.getResponseBody().write(response);
                exchange.close();
            }
        });
        server.start();
    }
    
    public void start() throws IOException {
        this.alive = true;
        daemon.start();
        launchHTTPServer();
    }
    
    public void stop() {
        this.alive = false;
        daemon.stop();
        server.stop(0);
    }
    
    public static void main(String args[]) throws Exception {
        final String PATH = "/tmp";
        final int PORT = 8080;
        
        Client c = new Client(PORT,PATH);
        System.out.println("Launching client on port " + PORT + " observing " + PATH);
        c.start();
        // 300000 ms is five minutes; the main thread only sleeps while the daemon's own thread
        // does the work.
        FileUtils.delay(300000);
        c.stop();
    }
}
