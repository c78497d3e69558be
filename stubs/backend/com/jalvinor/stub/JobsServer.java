package com.jalvinor.stub;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the jobs web service: an HTTP server on loopback that answers
 * POST /abroadjobs.php?callName=jobs (form fields iCountryId, start, search) from jobs.json, in
 * pages of ten. Run it alone with a port: JobsServer.main, or start it in-process.
 */
public final class JobsServer {

    static final int PAGE_SIZE = 10;

    private static final class Job {
        int iJobId;
        String iJobTitle;
        String iJobLink;
        int iCountryId;
    }

    private final List<Job> jobs;
    private final HttpServer server;

    private JobsServer(int port) throws IOException {
        try (InputStream data = JobsServer.class.getResourceAsStream("/jobs.json")) {
            jobs = new Gson().fromJson(new InputStreamReader(data, StandardCharsets.UTF_8),
                    new TypeToken<List<Job>>() { }.getType());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/abroadjobs.php", this::handle);
        server.start();
    }

    /** Starts the server on the port, 0 for a free one. */
    public static JobsServer start(int port) throws IOException {
        return new JobsServer(port);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] answer = new byte[0];
        int code = 404;
        if ("POST".equals(exchange.getRequestMethod()) && "callName=jobs".equals(exchange.getRequestURI().getRawQuery())) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int read; (read = exchange.getRequestBody().read(buffer)) > 0; ) {
                body.write(buffer, 0, read);
            }
            Map<String, String> form = form(body.toString("UTF-8"));
            answer = answer(number(form.get("iCountryId")), number(form.get("start")), form.get("search"))
                    .getBytes(StandardCharsets.UTF_8);
            code = 200;
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(code, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /** The jobs of a country (0 for all) whose titles hold the search text, page start of them. */
    String answer(int countryId, int start, String search) {
        String text = search == null ? "" : search.toLowerCase(Locale.ROOT);
        List<Job> found = new ArrayList<>();
        for (Job job : jobs) {
            if ((countryId == 0 || job.iCountryId == countryId) && job.iJobTitle.toLowerCase(Locale.ROOT).contains(text)) {
                found.add(job);
            }
        }
        int from = Math.min(Math.max(start, 0) * PAGE_SIZE, found.size());
        int to = Math.min(from + PAGE_SIZE, found.size());
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("STATUS", 200);
        response.put("MESSAGE", "");
        response.put("isMore", to < found.size() ? 1 : 0);
        response.put("DATA", found.subList(from, to));
        return new Gson().toJson(response);
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return fields;
    }

    private static int number(String field) {
        return field == null || field.isEmpty() ? 0 : Integer.parseInt(field);
    }

    public static void main(String[] args) throws IOException {
        JobsServer server = start(Integer.parseInt(args[0]));
        System.out.println("Jobs service stand-in at " + server.baseUrl());
    }
}
