// Stand-in for the game's server on this machine: starts the REST, realtime (Pusher) and chat (MQTT) stand-ins on loopback ports and points the program's address settings at them.
package stubs.server;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Properties;

/**
 * start() listens on free localhost ports and sets the system properties that the program reads
 * for its addresses; stop() ends all three and clears them. The chat broker's address reaches the
 * program in each topic's chat server, as the REST answers give it.
 */
public class StandInServer {
    static final String[] SETTINGS = {"solvotec.api.url", "solvotec.push.url", "solvotec.config.url", "solvotec.geo.url"};
    static final String PUSHER_HOST = "solvotec.pusher.host";
    static final String NTP_HOSTS = "solvotec.ntp.hosts";

    private Server broker;
    private RestServer rest;
    private PusherServer pusher;
    private String mqttUrl;

    public synchronized void start() throws IOException {
        int mqttPort = freePort();
        Properties properties = new Properties();
        properties.setProperty("host", "127.0.0.1");
        properties.setProperty("port", String.valueOf(mqttPort));
        properties.setProperty("websocket_port", "disabled");
        properties.setProperty("allow_anonymous", "true");
        properties.setProperty("persistence_enabled", "false");
        properties.setProperty("telemetry_enabled", "false");
        properties.setProperty("netty.epoll", "false");
        broker = new Server();
        broker.startServer(new MemoryConfig(properties));
        mqttUrl = "tcp://127.0.0.1:" + mqttPort;

        World world = new World(mqttUrl);
        pusher = new PusherServer(world, new InetSocketAddress(InetAddress.getLoopbackAddress(), freePort()));
        pusher.start();
        rest = new RestServer(world);
        rest.start();

        for (String setting : SETTINGS) {
            System.setProperty(setting, rest.url());
        }
        System.setProperty(PUSHER_HOST, "127.0.0.1:" + pusher.getPort());
        // No time server runs here: the program's time queries go to this machine and get no reply.
        System.setProperty(NTP_HOSTS, "127.0.0.1");
    }

    public synchronized void stop() {
        for (String setting : SETTINGS) {
            System.clearProperty(setting);
        }
        System.clearProperty(PUSHER_HOST);
        System.clearProperty(NTP_HOSTS);
        if (rest != null) {
            rest.stop();
        }
        try {
            if (pusher != null) {
                pusher.stop();
            }
        } catch (IOException | InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (broker != null) {
            broker.stopServer();
        }
        rest = null;
        pusher = null;
        broker = null;
    }

    public String restUrl() {
        return rest.url();
    }

    public String mqttUrl() {
        return mqttUrl;
    }

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        }
    }

    /** Runs the stand-in until the process ends, and prints the settings to start the program with. */
    public static void main(String[] args) throws Exception {
        final StandInServer server = new StandInServer();
        server.start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        StringBuilder settings = new StringBuilder();
        for (String setting : SETTINGS) {
            settings.append(" -D").append(setting).append('=').append(System.getProperty(setting));
        }
        settings.append(" -D").append(PUSHER_HOST).append('=').append(System.getProperty(PUSHER_HOST));
        settings.append(" -D").append(NTP_HOSTS).append('=').append(System.getProperty(NTP_HOSTS));
        System.out.println("Stand-in server running; chat broker at " + server.mqttUrl() + "; settings:" + settings);
        Thread.currentThread().join();
    }
}
