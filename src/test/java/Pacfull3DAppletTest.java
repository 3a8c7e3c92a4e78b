/*
 * Launches the program once through main and drives its Swing controls and key events from the
 * test thread, polling until its state settles. Every change to components runs through
 * invokeAndWait on the event thread, while waitFor polls the results, since the level runs on
 * after the event is handled. A test chooses a level and frame delay, presses start, then checks
 * either the menu's info text or the four status labels.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Drives the program as main starts it; each test begins and ends at the menu.
 */
class Pacfull3DAppletTest {

    /**
     * Set once after main returns; every test reads and changes this same instance.
     */
    static Pacfull3DApplet app;

    @BeforeAll
    static void start() throws Exception {
        Pacfull3DApplet.main(new String[0]);
        app = Pacfull3DApplet.app;
        // Blocks until the level list holds two entries, the count the window test then checks by
        // name.
        waitFor(() -> app.l.getModel().getSize() == 2);
    }

    static void waitFor(BooleanSupplier cond) throws Exception {
        // Polls every 20 ms for at most 10000 ms, so a condition that never holds fails the test
        // with "timed out" instead of hanging it.
        long end = System.currentTimeMillis() + 10000;
        while (!cond.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end, "timed out");
            Thread.sleep(20);
        }
    }

    // Selects a level (or none) and presses start, then waits until the level runs or the menu is back.
    static void startLevel(int index, String delay) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // A negative index clears the selection, which start must reject with "Select a
            // level!".
            if (index < 0) app.l.clearSelection();
            else app.l.setSelectedIndex(index);
            app.framedelaytextfield.setText(delay);
            app.startbutton.doClick();
        });
        // Start is done once startb is false and either the menu is visible again (rejected) or a
        // canvas exists (accepted); only then is the running label awaited.
        waitFor(() -> !app.startb && (app.p.isVisible() || app.thecanvas != null));
        if (app.thecanvas != null) waitFor(() -> app.la1.getText().endsWith(" running"));
    }

    static void key(int code) throws Exception {
        // Sends a bare KEY_PRESSED with no modifiers and no character to the window itself.
        SwingUtilities.invokeAndWait(() -> app.dispatchEvent(new KeyEvent(app, KeyEvent.KEY_PRESSED,
                System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED)));
    }

    static void assertMenu(String info) {
        assertEquals(info, app.info.getText());
        assertTrue(app.p.isVisible());
        assertNull(app.thecanvas);
    }

    static boolean inEngine(EnginePacfull3D eng, Group g) {
        // Walks the engine's groups through next and compares identity, not equality.
        for (Group run = eng.groups; run != null; run = run.next)
            if (run == g) return true;
        return false;
    }

    @Test
    void windowOpensWithTheLevelsFromLevsIni() {
        assertTrue(app.isShowing());
        assertEquals(List.of("level1.lev", "level2.lev"),
                List.of(app.l.getModel().getElementAt(0), app.l.getModel().getElementAt(1)));
    }

    @Test
    void startingALevelChecksSelectionDelayAndFile() throws Exception {
        startLevel(-1, "0.1");
        assertMenu("Select a level!");
        startLevel(0, "0.005");
        assertMenu("frame delay must be >=0.01");
        startLevel(0, "0.5");
        assertMenu("frame delay must be <=0.2");
        startLevel(0, "abc");
        assertMenu("error: frame delay no double value");
        // The missing file is appended at index 2 so startLevel(2) tries to load it, and it is
        // removed again so the list is back to two entries.
        SwingUtilities.invokeAndWait(() -> app.lcontent.addElement("missing.lev"));
        startLevel(2, "0.1");
        SwingUtilities.invokeAndWait(() -> app.lcontent.removeElement("missing.lev"));
        assertMenu("Error loading level missing.lev. ");

        startLevel(1, "0.1");
        assertTrue(app.thecanvas.isShowing());
        assertFalse(app.p.isVisible());
        assertEquals("PACFULL3D Level: level2.lev running", app.la1.getText());
        assertEquals("Points to collect in game: 60", app.la2.getText());
        key(KeyEvent.VK_ESCAPE);
    }

    @Test
    void escQuitsTheLevelAndAnotherCanStart() throws Exception {
        startLevel(0, "0.1");
        key(KeyEvent.VK_ESCAPE);
        assertMenu("The game was not completed.");
        for (String s : new String[] {app.la1.getText(), app.la2.getText(), app.la3.getText(), app.la4.getText()})
            assertEquals("", s);
        startLevel(1, "0.1");
        assertTrue(app.thecanvas.isShowing());
        key(KeyEvent.VK_ESCAPE);
    }

    @Test
    void steeringPicksStonesToWinAndLeavingTheFieldLoses() throws Exception {
        startLevel(0, "0.1");
        XCanvasPacfull3D c = app.thecanvas;
        // This stone lies right of the player's start: one step right collects it, lowers the
        // points to 9 and removes its group from the engine.
        Group stone = c.objectsgroup[1][0];
        assertTrue(inEngine(c.eng, stone));
        key(KeyEvent.VK_RIGHT);
        waitFor(() -> app.la3.getText().equals("Points to collect currently: 9"));
        assertFalse(inEngine(c.eng, stone));
        // A minus stone where the player started must not cost points once he has left it.
        synchronized (c) { c.screen[0][0] = 1; }
        waitFor(() -> c.winstatus != 0);
        assertEquals("PACFULL3D Level: level1.lev The game is won. You collected enough points. ", app.la1.getText());
        assertEquals("Points to collect currently: 0", app.la3.getText());
        key(KeyEvent.VK_ESCAPE);
        assertMenu("The game was won!");

        startLevel(0, "0.1");
        key(KeyEvent.VK_LEFT);
        waitFor(() -> app.la1.getText().endsWith("the gamefield was left. "));
        key(KeyEvent.VK_ESCAPE);
        assertMenu("The game was lost, because the player left the gamescreen. ");
    }

    @Test
    void enterSwitchesTheCursorKeysToTheCamera() throws Exception {
        startLevel(0, "0.1");
        XCanvasPacfull3D c = app.thecanvas;
        key(KeyEvent.VK_ENTER);
        key(KeyEvent.VK_LEFT);
        key(KeyEvent.VK_UP);
        // After Enter, Left raises alpha by π/90 from π/2 and Up lowers beta by π/90 from π/4,
        // while neither drift moves.
        assertEquals(Math.PI / 2 + Math.PI / 90, c.alpha, 1e-9);
        assertEquals(Math.PI / 4 - Math.PI / 90, c.beta, 1e-9);
        assertEquals(0, c.xdrift);
        assertEquals(0, c.ydrift);
        // A second Enter gives the keys back to the player, so Down sets ydrift to 1 and beta
        // stays.
        key(KeyEvent.VK_ENTER);
        key(KeyEvent.VK_DOWN);
        assertEquals(1, c.ydrift);
        assertEquals(Math.PI / 4 - Math.PI / 90, c.beta, 1e-9);
        key(KeyEvent.VK_ESCAPE);
    }
}
