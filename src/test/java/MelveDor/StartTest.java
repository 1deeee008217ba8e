package MelveDor;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import gl.PBank;

class StartTest extends FxTest {

    @Test
    void startOpensTheMainWindowAndLeavesPomAlone() throws Exception {
        byte[] pom = Files.readAllBytes(Path.of("pom.xml"));
        PrimaryController pc = startApp();
        assertTrue(fx(() -> MyApp.mystage.isShowing()));
        assertTrue(fx(() -> MyApp.mystage.getTitle()).startsWith(MyApp.ProgramName + " v1.1.89"));
        assertArrayEquals(pom, Files.readAllBytes(Path.of("pom.xml")));
        assertNotNull(pc.tableView.getScene());
        assertEquals("v1.1.89", MyApp.myrevision);
        assertTrue(PBank.genre >= 0 && PBank.genre <= 2);
    }
}
