// Part of the server stand-in (stubs/server): character recognition with the tesseract command
// (Debian: tesseract-ocr, tesseract-ocr-chi-sim, tesseract-ocr-eng), ticket pairs, and forms
// grouped into rows and cells and written as .xls with Apache POI.
package server;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

final class Ocr {
    private static final String LANGUAGES = "chi_sim+eng";

    private Ocr() {
    }

    /** Runs tesseract on the image; format is "" for plain text or "tsv" for word boxes. */
    static String tesseract(File image, String format) throws IOException {
        List<String> command = new ArrayList<>(List.of("tesseract", image.getAbsolutePath(), "stdout", "-l", LANGUAGES));
        if (!format.isEmpty()) {
            command.add(format);
        }
        Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        byte[] out = process.getInputStream().readAllBytes();
        try {
            if (!process.waitFor(120, TimeUnit.SECONDS) || process.exitValue() != 0) {
                throw new IOException("tesseract failed on " + image.getName());
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
        return new String(out, StandardCharsets.UTF_8);
    }

    static String text(File image) throws IOException {
        return tesseract(image, "").trim();
    }

    /** The "name: value" lines of the recognised text (either colon), in order. */
    static List<Map<String, String>> pairs(String text) {
        List<Map<String, String>> pairs = new ArrayList<>();
        for (String line : text.split("\\R")) {
            int colon = firstColon(line);
            if (colon <= 0) {
                continue;
            }
            String name = line.substring(0, colon).trim();
            String value = line.substring(colon + 1).trim();
            if (!name.isEmpty() && !value.isEmpty()) {
                Map<String, String> pair = new LinkedHashMap<>();
                pair.put("name", name);
                pair.put("value", value);
                pairs.add(pair);
            }
        }
        return pairs;
    }

    private static int firstColon(String line) {
        int ascii = line.indexOf(':');
        int wide = line.indexOf('\uff1a');
        if (ascii < 0) {
            return wide;
        }
        return wide < 0 ? ascii : Math.min(ascii, wide);
    }

    /**
     * Groups tesseract's words into rows (one per recognised line, top to bottom) and cells: a
     * gap wider than twice the line's height starts a new cell.
     */
    static List<List<String>> table(String tsv) {
        Map<String, List<String[]>> lines = new LinkedHashMap<>();
        for (String row : tsv.split("\\R")) {
            String[] f = row.split("\t");
            if (f.length < 12 || !"5".equals(f[0]) || f[11].isBlank()) {
                continue;
            }
            lines.computeIfAbsent(f[2] + "-" + f[3] + "-" + f[4], k -> new ArrayList<>()).add(f);
        }
        List<List<String>> table = new ArrayList<>();
        for (List<String[]> words : lines.values()) {
            words.sort((a, b) -> Integer.parseInt(a[6]) - Integer.parseInt(b[6]));
            List<String> cells = new ArrayList<>();
            StringBuilder cell = new StringBuilder();
            int lastRight = -1;
            for (String[] w : words) {
                int left = Integer.parseInt(w[6]);
                int height = Integer.parseInt(w[9]);
                if (lastRight >= 0 && left - lastRight > 2 * height) {
                    cells.add(cell.toString());
                    cell.setLength(0);
                }
                if (cell.length() > 0) {
                    cell.append(' ');
                }
                cell.append(w[11]);
                lastRight = left + Integer.parseInt(w[8]);
            }
            cells.add(cell.toString());
            table.add(cells);
        }
        return table;
    }

    static void writeXls(List<List<String>> table, File file) throws IOException {
        try (HSSFWorkbook workbook = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
            Sheet sheet = workbook.createSheet("Sheet1");
            for (int r = 0; r < table.size(); r++) {
                Row row = sheet.createRow(r);
                for (int c = 0; c < table.get(r).size(); c++) {
                    row.createCell(c).setCellValue(table.get(r).get(c));
                }
            }
            workbook.write(out);
        }
    }

    /** The spreadsheet as an HTML table, for the preview page. */
    static String xlsToHtml(File file) throws IOException {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                .append(escape(file.getName())).append("</title></head><body><table border=\"1\">");
        try (HSSFWorkbook workbook = new HSSFWorkbook(Files.newInputStream(file.toPath()))) {
            Sheet sheet = workbook.getSheetAt(0);
            for (Row row : sheet) {
                html.append("<tr>");
                row.forEach(cell -> html.append("<td>").append(escape(cell.getStringCellValue())).append("</td>"));
                html.append("</tr>");
            }
        }
        return html.append("</table></body></html>").toString();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
