/*
 * Stand-in for the school's two SOAP services, the maker's servers, which can't be had here: a
 * small SOAP 1.1 server on the JDK's com.sun.net.httpserver, on a loopback port, that answers the
 * soft service (/SoftService.svc) and the refectory service (/RefectoryService.svc) from a plain
 * data file (school.data beside this file), serves the update package (/download/NAME), and keeps
 * each request it receives, crash reports included, for a test or a run to read back.
 *
 * Start: java -cp target/classes stubserver.StubServer PORT [DATA-FILE]
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class StubServer {

    private static final String NS = "http://tempuri.org/";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("y-M-d");

    private final List<String[]> records = new ArrayList<String[]>();
    private final File dataDir;
    private final HttpServer server;
    private final List<Map<String, String>> received =
            Collections.synchronizedList(new ArrayList<Map<String, String>>());

    /** Loads the data file and listens on 127.0.0.1:port (0 takes a free port). */
    public StubServer(int port, File data) throws IOException {
        for (String line : Files.readAllLines(data.toPath(), StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty() && !line.startsWith("#")) {
                records.add(escape(line.trim()).split("\\s+"));
            }
        }
        dataDir = data.getAbsoluteFile().getParentFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/SoftService.svc", exchange -> soap(exchange, "ISoftService"));
        server.createContext("/RefectoryService.svc", exchange -> soap(exchange, "IRefectoryService"));
        server.createContext("/download/", this::download);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        File data = new File(args.length > 1 ? args[1] : "stubs/stubserver/school.data");
        StubServer stub = new StubServer(Integer.parseInt(args[0]), data);
        System.out.println("soft service: " + stub.softServiceUrl());
    }

    public String softServiceUrl() {
        return base() + "/SoftService.svc";
    }

    /** The parameters of each request received for this operation, in order. */
    public List<Map<String, String>> received(String operation) {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        synchronized (received) {
            for (Map<String, String> request : received) {
                if (operation.equals(request.get("operation"))) {
                    list.add(request);
                }
            }
        }
        return list;
    }

    public void stop() {
        server.stop(0);
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private List<String[]> rows(String kind) {
        List<String[]> list = new ArrayList<String[]>();
        for (String[] record : records) {
            if (record[0].equals(kind)) {
                list.add(record);
            }
        }
        return list;
    }

    private void soap(HttpExchange exchange, String contract) throws IOException {
        int status = 200;
        String body;
        try {
            Element request = firstChild(firstChild(parse(exchange), "Body"), null);
            String operation = request.getLocalName();
            Map<String, String> params = new LinkedHashMap<String, String>();
            params.put("operation", operation);
            flatten(request, params);
            received.add(params);
            String action = exchange.getRequestHeaders().getFirst("SOAPAction");
            if (!("\"" + NS + contract + "/" + operation + "\"").equals(action)) {
                throw new IllegalArgumentException("unknown SOAPAction " + action);
            }
            body = "<" + operation + "Response xmlns=\"" + NS + "\"><" + operation + "Result>"
                    + answer(operation, params) + "</" + operation + "Result></" + operation + "Response>";
        } catch (Exception e) {
            status = 500;
            body = "<s:Fault><faultcode>s:Client</faultcode>" + el("faultstring", escape("" + e.getMessage()))
                    + "</s:Fault>";
        }
        byte[] reply = ("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>"
                + body + "</s:Body></s:Envelope>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        send(exchange, status, reply);
    }

    private Element parse(HttpExchange exchange) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(exchange.getRequestBody()).getDocumentElement();
    }

    private static Element firstChild(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) {
                return (Element) n;
            }
        }
        throw new IllegalArgumentException("no " + localName + " in " + parent.getLocalName());
    }

    /** Each element holding text, at any depth, as name and text. */
    private static void flatten(Element element, Map<String, String> params) {
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                if (((Element) n).getElementsByTagNameNS("*", "*").getLength() > 0) {
                    flatten((Element) n, params);
                } else {
                    params.put(n.getLocalName(), n.getTextContent());
                }
            }
        }
    }

    private String answer(String operation, Map<String, String> p) {
        switch (operation) {
            case "GetSoftInfo": {
                String[] pack = softPackage(p.get("platNum"));
                return el("SoftUrl", base() + "/download/" + pack[4]) + el("VersionName", pack[3])
                        + el("VersionNum", pack[2]) + el("WCFServiceUrl", base() + "/RefectoryService.svc");
            }
            case "GetSoftDownloadPath":
                return base() + "/download/" + softPackage(p.get("platNum"))[4];
            case "ValidLogin":
                for (String[] a : rows("account")) {
                    if (a[1].equals(p.get("userName")) && a[2].equals(p.get("password"))) {
                        return el("SchoolId", a[5]) + el("SchoolName", a[6]) + el("TeacherId", a[3])
                                + el("TeacherName", a[4]);
                    }
                }
                return "";
            case "GetGradeList": {
                StringBuilder list = new StringBuilder();
                for (String[] g : grades(p.get("schoolId"))) {
                    list.append(el("DicModel", el("DisplayName", g[3]) + el("Id", g[2])));
                }
                return list.toString();
            }
            case "GetAttendStatistics": {
                LocalDate day = day(p.get("date"));
                StringBuilder list = new StringBuilder();
                for (String[] g : grades(p.get("schoolId"))) {
                    int[] sum = attendance(g[2], day);
                    list.append(attendModel(g[2], g[3], sum[0], sum[1]));
                }
                return attended(schoolClasses(p.get("schoolId")), day) ? list.toString() : "";
            }
            case "GetClassAttendStatistics": {
                LocalDate day = day(p.get("date"));
                StringBuilder list = new StringBuilder();
                for (String[] c : classes(p.get("gradeId"))) {
                    list.append(attendModel(c[2], c[3], attending(c[2], day), Integer.parseInt(c[4])));
                }
                return attended(classes(p.get("gradeId")), day) ? list.toString() : "";
            }
            case "GetFoodStatistics":
                return food(p.get("schoolId"), day(p.get("date")));
            case "AddError":
                return "true";
            default:
                throw new IllegalArgumentException("unknown operation " + operation);
        }
    }

    /** package PLATFORM VERSION-NUM VERSION-NAME FILE */
    private String[] softPackage(String platform) {
        for (String[] pack : rows("package")) {
            if (pack[1].equals(platform)) {
                return pack;
            }
        }
        throw new IllegalArgumentException("no package for platform " + platform);
    }

    /** grade SCHOOL-ID GRADE-ID NAME, of a school that the data holds. */
    private List<String[]> grades(String schoolId) {
        return children("grade", schoolId, "school");
    }

    /** class GRADE-ID CLASS-ID NAME SIZE, of a grade that the data holds. */
    private List<String[]> classes(String gradeId) {
        return children("class", gradeId, "grade");
    }

    /** The records of this kind whose first field is the parent's id; none is a fault. */
    private List<String[]> children(String kind, String parentId, String parent) {
        List<String[]> list = new ArrayList<String[]>();
        for (String[] record : rows(kind)) {
            if (record[1].equals(parentId)) {
                list.add(record);
            }
        }
        if (list.isEmpty()) {
            throw new IllegalArgumentException("unknown " + parent + " " + parentId);
        }
        return list;
    }

    private static LocalDate day(String date) {
        if (date == null) {
            throw new IllegalArgumentException("no date");
        }
        return LocalDate.parse(date, DAY);
    }

    /** attend DATE CLASS-ID ATTENDING; a class with no record that day has none attending. */
    private int attending(String classId, LocalDate day) {
        int count = 0;
        for (String[] a : rows("attend")) {
            if (a[2].equals(classId) && day(a[1]).equals(day)) {
                count += Integer.parseInt(a[3]);
            }
        }
        return count;
    }

    /** Attending and total of a grade's classes. */
    private int[] attendance(String gradeId, LocalDate day) {
        int[] sum = new int[2];
        for (String[] c : classes(gradeId)) {
            sum[0] += attending(c[2], day);
            sum[1] += Integer.parseInt(c[4]);
        }
        return sum;
    }

    private List<String[]> schoolClasses(String schoolId) {
        List<String[]> list = new ArrayList<String[]>();
        for (String[] g : grades(schoolId)) {
            list.addAll(classes(g[2]));
        }
        return list;
    }

    /** Whether any of these classes has a record that day. */
    private boolean attended(List<String[]> classes, LocalDate day) {
        for (String[] c : classes) {
            for (String[] a : rows("attend")) {
                if (a[2].equals(c[2]) && day(a[1]).equals(day)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * meal DATE TYPE-ID TYPE-NAME FOOD-ID:FOOD-NAME ...; each dish gets, per grade, as many
     * portions as children of that grade attend that day.
     */
    private String food(String schoolId, LocalDate day) {
        List<String[]> grades = grades(schoolId);
        if (!attended(schoolClasses(schoolId), day)) {
            return "";
        }
        StringBuilder portions = new StringBuilder();
        for (String[] g : grades) {
            portions.append(attendModel(g[2], g[3], attendance(g[2], day)[0], 0));
        }
        StringBuilder list = new StringBuilder();
        for (String[] meal : rows("meal")) {
            if (day(meal[1]).equals(day)) {
                StringBuilder foods = new StringBuilder();
                for (int i = 4; i < meal.length; i++) {
                    String[] food = meal[i].split(":", 2);
                    foods.append(el("FoodGradeModel", el("FoodId", food[0]) + el("FoodName", food[1])
                            + el("GradeList", portions.toString())));
                }
                list.append(el("FoodStatisticsModel", el("FoodGradeList", foods.toString())
                        + el("TypeId", meal[2]) + el("TypeName", meal[3])));
            }
        }
        return list.toString();
    }

    private static String attendModel(String id, String name, int attend, int total) {
        return el("AttendStatisticsModel", el("AttendNum", "" + attend) + el("TotalNum", "" + total)
                + el("TypeId", id) + el("TypeName", name));
    }

    private static String el(String name, String content) {
        return "<" + name + ">" + content + "</" + name + ">";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;");
    }

    private void download(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/download/".length());
        for (String[] pack : rows("package")) {
            File file = new File(dataDir, pack[4]);
            if (pack[4].equals(name) && file.isFile()) {
                send(exchange, 200, Files.readAllBytes(file.toPath()));
                return;
            }
        }
        send(exchange, 404, "no such package".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
