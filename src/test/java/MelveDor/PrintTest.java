package MelveDor;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.Statement;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import MelveDor.ScenePreChild.ScenePrinter;
import MelveDor.child.NewDBUtils;
import gl.PBank;
import javafx.application.Platform;

/** Printing from the main window's printBtn: preview (P1), print execution (P2), saved HTML report (P3). */
class PrintTest extends FxTest {
    static final YearMonth NOW = YearMonth.now();
    static final String M0 = NOW.format(DateTimeFormatter.ofPattern("yyyyMM"));
    static boolean dropped;
    PrimaryController pc;

    @BeforeEach
    void ground() throws Exception {
        if (!dropped) {
            dropDatabases();
            writeSecurityFile();
            dropped = true;
        }
        PBank.dbTable = NewDBUtils.userTablename = PrimaryController.userTablename = "mydaily";
        pc = startBehindTheCheck();
        try (Connection c = db("has_localpro"); Statement st = c.createStatement()) {
            st.executeUpdate("truncate table mydaily");
        }
    }

    /** n cash rows in this month, in date order (so that mid follows the date, as the sort leaves it). */
    static void rows(int n, String month) throws Exception {
        for (int i = 1; i <= n; i++) {
            ledgerRow("mydaily", "mdate", month + String.format("%02d09%04d.000000", 1 + (i - 1) / 2, i), "mpayment", String.valueOf(100 * i),
                    "mseller", "0000", "mremarks", "row" + i, "childid", "0");
        }
    }

    static void waitFor(Callable<Boolean> done, int seconds) throws Exception {
        for (int i = 0; i < seconds * 10 && !done.call(); i++) settle(100);
        assertTrue(done.call(), "timed out");
    }

    void showMonth() throws Exception {
        fxRun(() -> pc.reDspTableView("test", NOW.getYear(), NOW.getMonthValue()));
    }

    @Test
    void p1PreviewsTheCashBookFromThePageShown() throws Exception {
        rows(30, M0);
        showMonth();
        click(pc.printBtn);
        PrintController p = PrintController.instance;
        assertTrue(fx(() -> ScenePrinter.stage22.isShowing()));
        assertTrue(List.of("現金出納帳", "Cash register", "現金簿").contains(fx(() -> p.PaymasterTitle.getText())));
        assertEquals("row1", fx(() -> p.tableView.getItems().get(0).getRemarkf().trim()));
        assertEquals(25, (int) fx(() -> p.tableView.getItems().size()));
        fxRun(() -> ScenePrinter.stage22.hide());
        click(pc.sakiBtn);
        click(pc.printBtn);
        PrintController p2 = PrintController.instance;
        assertEquals("row26", fx(() -> p2.tableView.getItems().get(0).getRemarkf().trim()));
        assertEquals(5, (int) fx(() -> p2.tableView.getItems().size()));
        assertTrue(fx(() -> p2.PrintpageLbl.getText()).startsWith("(2)"));
    }

    @Test
    void p1PreviewsAnEmptyBook() throws Exception {
        showMonth();
        click(pc.printBtn);
        assertTrue(fx(() -> ScenePrinter.stage22.isShowing()));
        assertEquals(0, (int) fx(() -> PrintController.instance.tableView.getItems().size()));
        fxRun(() -> ScenePrinter.stage22.hide());
    }

    @Test
    void p1PreviewsTheDepositBookAndRowsEnteredOutOfDateOrder() throws Exception {
        rows(3, M0);
        rows(2, NOW.minusMonths(1).format(DateTimeFormatter.ofPattern("yyyyMM")));   // later mids, earlier dates
        try (Connection c = db("has_localpro"); Statement st = c.createStatement()) {
            st.executeUpdate("update mydaily set maccount='0301', mpayby='03' where mremarks='row3'");
        }
        showMonth();
        click(pc.printBtn);
        assertEquals(2, (int) fx(() -> PrintController.instance.tableView.getItems().size()));
        click(PrintController.instance.strkindLbl);                      // cash -> deposit book
        assertEquals(2, PrimaryController.instance.kind);
        assertEquals(List.of("row3"), fx(() -> PrintController.instance.tableView.getItems().stream().map(r -> r.getRemarkf().trim()).toList()));
    }

    @Test
    void p3SavesTheHtmlReportPerMonth() throws Exception {
        rows(30, M0);
        rows(3, NOW.minusMonths(1).format(DateTimeFormatter.ofPattern("yyyyMM")));
        showMonth();
        click(pc.printBtn);
        PrintController p = PrintController.instance;
        fxRun(() -> p.delegationCBx.setSelected(false));
        click(p.delegationCBx);
        assertTrue(fx(() -> p.pane2.isVisible()));
        fxRun(() -> p.fromMonthSp.getEditor().setText(String.valueOf(NOW.minusMonths(1).getMonthValue())));
        fxRun(() -> p.fromYearSp.getEditor().setText(String.valueOf(NOW.minusMonths(1).getYear())));
        Files.createDirectories(HOME.resolve("Documents"));     // a person's home has it; the program makes only the folders below
        Path dir = HOME.resolve("Documents/" + PBank.PdfHolderName);
        if (Files.exists(dir)) try (var s = Files.walk(dir)) {                 // reports of earlier runs
            s.sorted(java.util.Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        }
        PBank.PdfBankFileName = "";                             // the deposit book's name cleared in the settings
        try {
            click(p.reportPrintBtn);
            waitFor(() -> !(Boolean) get(PrintController.class, "delegationPrint"), 60);
        } finally {
            PBank.PdfBankFileName = PBank.PdfBankFileNameInit;
        }
        settle(1500);
        String html;
        try (var s = Files.walk(dir)) {
            Path f = s.filter(g -> g.getFileName().toString().equals("Cash" + M0.substring(2) + ".html")).findFirst().orElseThrow();
            assertTrue(f.getParent().getFileName().toString().startsWith("Cash-"), f.toString());
            html = Files.readString(f);
        }
        for (int i = 1; i <= 30; i++) assertEquals(1, html.split(">row" + i + "<", -1).length - 1, "row" + i);
        try (var s = Files.walk(dir)) {
            assertTrue(s.anyMatch(f -> f.getFileName().toString().equals("Cash" + NOW.minusMonths(1).format(DateTimeFormatter.ofPattern("yyMM")) + ".html")));
        }
    }

    /** Where cups-pdf puts a job of this user (Out ${HOME}/PDF in /etc/cups/cups-pdf.conf). */
    static final Path PDF_OUT = Path.of(System.getenv("HOME"), "PDF");

    /** Clicks the print window's reportPrintBtn without waiting for it, since its print dialog blocks. */
    static void clickReportPrintLater() {
        javafx.scene.Node b = PrintController.instance.reportPrintBtn;
        Platform.runLater(() -> javafx.event.Event.fireEvent(b, new javafx.scene.input.MouseEvent(javafx.scene.input.MouseEvent.MOUSE_CLICKED,
                5, 5, 5, 5, javafx.scene.input.MouseButton.PRIMARY, 1, false, false, false, false, true, false, false, false, false, true, null)));
    }

    /** Waits for the print dialog the job shows and does in it, on the Swing thread, what a person would. */
    static void inPrintDialog(java.util.function.Consumer<javax.swing.JDialog> act) throws Exception {
        for (int i = 0; i < 100; i++) {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w instanceof javax.swing.JDialog d && d.isShowing()) {
                    javax.swing.SwingUtilities.invokeAndWait(() -> act.accept(d));
                    return;
                }
            }
            Thread.sleep(100);
        }
        fail("no print dialog");
    }

    @Test
    void p2PrintsThePreviewAsAPdfOnTheDefaultPrinter() throws Exception {
        rows(3, M0);
        showMonth();
        click(pc.printBtn);
        long before = System.currentTimeMillis();
        clickReportPrintLater();
        inPrintDialog(d -> d.getRootPane().getDefaultButton().doClick());     // Print
        waitFor(() -> !ScenePrinter.stage22.isShowing(), 30);
        assertTrue(fx(() -> pc.guideMes.getText()).contains("Print"));
        waitFor(() -> newPdf(before) != null && Files.size(newPdf(before)) > 1000, 60);
        Files.delete(newPdf(before));
    }

    @Test
    void p2PrintsNothingWhenThePrintDialogIsCancelled() throws Exception {
        rows(3, M0);
        showMonth();
        click(pc.printBtn);
        clickReportPrintLater();
        inPrintDialog(d -> d.dispatchEvent(new java.awt.event.WindowEvent(d, java.awt.event.WindowEvent.WINDOW_CLOSING)));   // closed unanswered
        waitFor(() -> !ScenePrinter.stage22.isShowing(), 30);
        String guide = fx(() -> pc.guideMes.getText());
        assertTrue(guide.contains(new gl.MBank().mesUserCancel[PBank.genre]) && !guide.contains("Print" + new gl.MBank().NormalEnd[PBank.genre]), guide);
    }

    static Path newPdf(long since) throws Exception {
        if (!Files.isDirectory(PDF_OUT)) return null;
        try (var s = Files.list(PDF_OUT)) {
            return s.filter(f -> f.toFile().lastModified() >= since - 1000 && f.toString().endsWith(".pdf")).findFirst().orElse(null);
        }
    }
}
