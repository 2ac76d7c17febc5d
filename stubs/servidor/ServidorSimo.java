/*
 * STAND-IN: a small replacement for the university's SIMO REST server and its photo host, which
 * can't be reached from these machines. Not the real server. It serves, on 127.0.0.1 only, just
 * the calls the app makes, and computes each reply from the posted values and stubs/datos.json;
 * photos are the files in stubs/fotos, named by dip.
 */
package servidor;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class ServidorSimo {
    private static final String INDEX = "/SimoRest/index.php/";
    private static final String FOTOS = "/fotos/";

    private final ObjectMapper mapper = new ObjectMapper();
    private final ObjectNode datos;
    private final HttpServer server;

    /** Starts on the given port of 127.0.0.1; 0 takes a free one. */
    public ServidorSimo(int puerto) throws IOException {
        datos = (ObjectNode) mapper.readTree(new File("stubs/datos.json"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), puerto), 0);
        server.createContext("/", this::atender);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        ServidorSimo servidor = new ServidorSimo(Integer.parseInt(args[0]));
        System.out.println("simo.urlBase=" + servidor.getUrlBase());
        System.out.println("simo.homeP=" + servidor.getHomeP());
    }

    public String getUrlBase() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/SimoRest/";
    }

    /** The app adds "/" + dip + ".jpg" to this prefix. */
    public String getHomeP() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/fotos";
    }

    /** The app version that verificar_conexion accepts; the data file gives the first one. */
    public void setVersion(String version) {
        datos.put("version", version);
    }

    public void detener() {
        server.stop(0);
    }

    private void atender(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith(FOTOS) && "GET".equals(exchange.getRequestMethod())) {
            File foto = new File("stubs/fotos", path.substring(path.lastIndexOf('/') + 1));
            responder(exchange, foto.isFile() ? 200 : 404, "image/jpeg",
                    foto.isFile() ? Files.readAllBytes(foto.toPath()) : new byte[0]);
            return;
        }
        if (!path.startsWith(INDEX) || !"POST".equals(exchange.getRequestMethod())) {
            responder(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        byte[] cuerpo = exchange.getRequestBody().readAllBytes();
        JsonNode params = cuerpo.length == 0 ? mapper.createObjectNode() : mapper.readTree(cuerpo);
        JsonNode respuesta = respuesta(path.substring(INDEX.length()), params);
        if (respuesta == null) {
            responder(exchange, 404, "text/plain", new byte[0]);
        } else {
            responder(exchange, 200, "application/json; charset=utf-8", mapper.writeValueAsBytes(respuesta));
        }
    }

    /** The reply to one call, or null for a path the server does not have. */
    private JsonNode respuesta(String ruta, JsonNode params) {
        String idP = params.path("id_p").asText();
        String idE = params.path("id_e").asText();
        switch (ruta) {
            case "conexion/verificar_conexion": {
                String version = datos.get("version").asText();
                boolean result = version.equals(params.path("ver").asText());
                return mapper.createObjectNode().put("result", result)
                        .put("mensaje", result ? "SIMO REST " + version : "se requiere la versión " + version);
            }
            case "conexion/login": {
                ObjectNode login = mapper.createObjectNode().put("id_persona", 0).put("id_estudiante", 0);
                for (JsonNode usuario : datos.get("usuarios")) {
                    if (usuario.get("user").asText().equals(params.path("user").asText())
                            && usuario.get("pass").asText().equals(params.path("pass").asText())) {
                        login.put("id_persona", usuario.get("id_persona").asInt())
                                .put("id_estudiante", usuario.get("id_estudiante").asInt());
                    }
                }
                return login;
            }
            case "persona/nombre_dip": {
                ObjectNode persona = buscar("personas", "id_persona", idP);
                return nulo(persona == null ? null : persona.retain("nombre", "dip"));
            }
            case "persona":
                return nulo(buscar("personas", "id_persona", idP));
            case "estudiante":
                return nulo(buscar("estudiantes", "id_estudiante", idE));
            case "pago_matricula":
            case "pago_matricula/monto_matricula": {
                ObjectNode pago = buscar("matriculas", "id_estudiante", idE);
                if (pago == null || !pago.get("id_persona").asText().equals(idP)) {
                    return nulo(null);
                }
                pago.remove("id_persona");
                pago.remove("id_estudiante");
                if (ruta.endsWith("monto_matricula")) {
                    // -1 once paid; otherwise the state's code when negative, or the amount due
                    int codigo = "t".equals(pago.get("esta_pagado").asText()) ? -1
                            : buscar("estados", "id_estado", pago.get("id_estado").asText()).get("codigo").asInt();
                    pago.put("total", codigo < 0 ? String.valueOf(codigo) : pago.get("monto").asText());
                }
                return pago;
            }
            case "informaciones/tipos":
                return datos.get("tipos");
            default:
                if (ruta.startsWith("informaciones/tramites/")) {
                    return filtrar("tramites", "id_tipo_usuario", ruta.substring(ruta.lastIndexOf('/') + 1));
                }
                if (ruta.startsWith("informaciones/detalles/")) {
                    return filtrar("detalles", "id_tramite", ruta.substring(ruta.lastIndexOf('/') + 1));
                }
                return null;
        }
    }

    /** A copy of the first row of the table whose key has that value, or null. */
    private ObjectNode buscar(String tabla, String clave, String valor) {
        for (JsonNode fila : datos.get(tabla)) {
            if (fila.get(clave).asText().equals(valor)) {
                return fila.deepCopy();
            }
        }
        return null;
    }

    /** The rows whose key has that value, in the data's order, without the key. */
    private ArrayNode filtrar(String tabla, String clave, String valor) {
        ArrayNode filas = mapper.createArrayNode();
        for (JsonNode fila : datos.get(tabla)) {
            if (fila.get(clave).asText().equals(valor)) {
                filas.add(((ObjectNode) fila.deepCopy()).without(clave));
            }
        }
        return filas;
    }

    /** An unknown id gets JSON null, a reply that is no JSON object. */
    private JsonNode nulo(JsonNode fila) {
        return fila == null ? mapper.nullNode() : fila;
    }

    private static void responder(HttpExchange exchange, int estado, String tipo, byte[] cuerpo) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", tipo);
        exchange.sendResponseHeaders(estado, cuerpo.length == 0 ? -1 : cuerpo.length);
        try (OutputStream salida = exchange.getResponseBody()) {
            salida.write(cuerpo);
        }
    }
}
