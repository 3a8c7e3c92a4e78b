/*
 * Runs a level-selection menu and hosts one game canvas at a time. init builds an absolutely
 * positioned menu panel and four status labels, then starts a worker thread. That thread loads
 * level names from levs.ini into the list and polls every 100 ms for the flag the start button
 * sets. On start it checks the frame delay, reads the chosen level resource into a 66 by 42 grid
 * and adds an XCanvasPacfull3D over the hidden menu. Key presses on the applet go to that canvas
 * as numeric codes, and ESC stops it, reports its winstatus and shows the menu again.
 */
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class Pacfull3DApplet extends JApplet implements Runnable, KeyListener,
        ActionListener {

    /**
     * Set in init and read by the static getInputStream, so resources can only be loaded once init
     * has run.
     */
    static Pacfull3DApplet app;

    Thread t;

    JPanel p;

    /**
     * Holds one level resource name per line of levs.ini; the list's selected index is used
     * directly as an index into this vector.
     */
    Vector<String> lcontent;

    JList<String> l;

    JScrollPane spl;

    JLabel framedelaylabel;

    JTextField framedelaytextfield;

    /**
     * Parsed from the text field on each start; a level starts only when the value lies between
     * 0.01 and 0.2 inclusive.
     */
    double framedelay = 0d;

    JButton startbutton;

    JLabel info;

    /**
     * Set by the button on the event thread and polled by the worker thread, hence volatile; the
     * worker clears it once a start attempt ends, whether it succeeded or failed.
     */
    volatile boolean startb = false;

    /**
     * Null while the menu is shown; keyPressed treats null as meaning that no game is running.
     */
    XCanvasPacfull3D thecanvas;

    JLabel la1, la2, la3, la4;

    boolean running = true;

    private static final long serialVersionUID = 8740086471478456246L;

    public void init() {
        setSize(660, 600);
        // With absolute layout every child needs explicit bounds; the canvas is later placed at
        // 10,40, inside the area the menu panel covers while it is hidden.
        setLayout(null);
        app = this;
        lcontent = new Vector<String>();
        l = new JList<String>(lcontent);
        spl = new JScrollPane(l);
        framedelaylabel = new JLabel("frame delay [0.01...0.2]");
        framedelaytextfield = new JTextField("0.1");
        startbutton = new JButton("start game");
        info = new JLabel("cursor keys: steering ESC: quit level");
        p = new JPanel();
        p.setLayout(null);
        p.add(spl);
        p.add(framedelaylabel);
        p.add(framedelaytextfield);
        p.add(startbutton);
        p.add(info);
        spl.setBounds(10, 10, 380, 250);
        framedelaylabel.setBounds(10, 270, 180, 27);
        framedelaytextfield.setBounds(210, 270, 180, 27);
        startbutton.setBounds(10, 300, 380, 27);
        info.setBounds(10, 330, 380, 27);
        add(p);
        p.setBounds(0, 40, 400, 380);
        la1 = new JLabel("");
        la2 = new JLabel("");
        la3 = new JLabel("");
        la4 = new JLabel("");
        add(la1);
        add(la2);
        add(la3);
        add(la4);
        la1.setBounds(10, 450, 620, 27);
        la2.setBounds(10, 480, 280, 27);
        la3.setBounds(310, 480, 280, 27);
        la4.setBounds(10, 510, 620, 27);

        setVisible(true);
        startbutton.addActionListener(this);
        // The applet itself receives key events, so it requests focus here, again after a canvas
        // is added, and on every key press.
        addKeyListener(this);
        requestFocus();
        // Loading and level start run on this separate thread, so init returns without waiting for
        // levs.ini.
        t = new Thread(this);
        t.start();
    }

    @Override
    public void run() {
        // Datei laden
        try {
            // If the resource is absent, getInputStream returns null and constructing the reader
            // throws, so control reaches the catch with the fatal message and the list stays
            // empty.
            InputStream is = getInputStream("levs.ini");
            BufferedReader in = new BufferedReader(new InputStreamReader(is));
            String er;
            while ((er = in.readLine()) != null)
                lcontent.addElement(er);
            // Lines were appended to the vector behind the list, so the list data is set again to
            // display them.
            l.setListData(lcontent);
            in.close();
            is.close();
        } catch (Exception er) {
            info.setText("Data file levs.ini not found: fatal error!");
        }
        while (running) {
            if (startb) {
                // Level starten
                int ill = l.getSelectedIndex();
                // With no selection the start is cancelled and the menu is shown again, because
                // the button hid it.
                if (ill == -1) {
                    info.setText("Select a level!");
                    startb = false;
                    p.setVisible(true);
                } else {
                    // erg holds the check result: 0 valid, 1 below 0.01, 2 above 0.2, 3 not a
                    // number; for example 0.005 gives 1, 0.3 gives 2, abc gives 3 and 0.1 gives 0.
                    int erg = 0;
                    try {
                        framedelay = Double.parseDouble(framedelaytextfield.getText());
                        if (framedelay < 0.01)
                            erg = 1;
                        if (framedelay > 0.2)
                            erg = 2;
                    } catch (Exception eer) {
                        erg = 3;
                    }
                    if (erg == 1) {
                        info.setText("frame delay must be >=0.01");
                        startb = false;
                        p.setVisible(true);
                    } else if (erg == 2) {
                        info.setText("frame delay must be <=0.2");
                        startb = false;
                        p.setVisible(true);
                    } else if (erg == 3) {
                        info.setText("error: frame delay no double value");
                        startb = false;
                        p.setVisible(true);
                    } else {

                        String s = lcontent.elementAt(ill);
                        try (InputStream is = getInputStream(s)) {
                            // The level begins with two bytes forming nr, high byte first, so
                            // bytes 1 and 4 give 1*256+4 = 260; then 66*42 single bytes follow,
                            // filled with i as the outer index and j as the inner one.
                            int nr = is.read() * 256 + is.read();
                            int[][] arr = new int[66][42];
                            for (int i = 0; i < 66; i++) {
                                for (int j = 0; j < 42; j++) {
                                    arr[i][j] = is.read();
                                }
                            }
                            thecanvas = new XCanvasPacfull3D(this, s, nr, arr,
                                    false);
                            add(thecanvas);
                            thecanvas.setBounds(10, 40, 640, 400);
                            // The menu stays hidden while the canvas is shown; focus goes back to
                            // the applet so the keys keep reaching keyPressed.
                            requestFocus();
                            startb = false;
                        } catch (Exception ere) {
                            // On a load error the menu is shown again with this message, so
                            // another level can be chosen.
                            info.setText("Error loading level " + s + ". ");
                            ere.printStackTrace(System.out);
                            startb = false;
                            p.setVisible(true);
                        }
                    }
                }
            }
            try {
                // A button press is noticed within about 100 ms.
                Thread.sleep(100);
            } catch (Exception kee) {
            }
        }
    }

    public static InputStream getInputStream(String name) {
        try {
            // The leading slash makes the name absolute, so it is looked up from the classpath
            // root and not relative to the class's package; a missing resource yields null, not an
            // exception.
            return app.getClass().getResourceAsStream("/" + name);
        } catch (Exception e) {
            System.out.println("file load error");
            e.printStackTrace(System.out);
        }
        return null;
    }

    public static void main(String[] args) {
        // Hosts the applet as a browser would: in a window with room for its 660 x 600.
        JFrame f = new JFrame("Pacfull3D");
        f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        Pacfull3DApplet a = new Pacfull3DApplet();
        f.add(a);
        f.getContentPane().setPreferredSize(new Dimension(660, 600));
        f.pack();
        // No applet container is present, so init is called by hand; it sizes the applet and
        // starts the worker thread.
        a.init();
        f.setVisible(true);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only hides the menu and raises the flag; checking and loading happen on the worker
        // thread.
        if (e.getSource() == startbutton) {
            p.setVisible(false);
            startb = true;
        }
    }

    @Override
    public void keyTyped(KeyEvent e) {
    }

    @Override
    public void keyPressed(KeyEvent ke) {
        requestFocus();
        int key = ke.getKeyCode();
        if (thecanvas != null) {
            if (key == KeyEvent.VK_ESCAPE) {
                // Stopping the canvas and joining its thread before reading winstatus ensures the
                // value is final.
                thecanvas.running = false;
                try {
                    thecanvas.t.join();
                } catch (Exception eee) {
                }
                la1.setText("");
                la2.setText("");
                la3.setText("");
                la4.setText("");
                // Each winstatus code from 0 to 7 maps to one message; any other code leaves the
                // previous info text in place.
                if (thecanvas.winstatus == 5)
                    info.setText("The game was won!");
                if (thecanvas.winstatus == 6)
                    info.setText("The game was won by player 2.");
                if (thecanvas.winstatus == 7)
                    info.setText("The game was won by player 1.");
                if (thecanvas.winstatus == 0)
                    info.setText("The game was not completed.");
                if (thecanvas.winstatus == 1)
                    info.setText("The game was not completed. Player 1 lost.");
                if (thecanvas.winstatus == 2)
                    info.setText("The game was not completed. Player 2 lost.");
                String sis = "";
                // With a second player the ending makes the message read players.
                if (thecanvas.secondplayer)
                    sis = "s";
                if (thecanvas.winstatus == 3)
                    info.setText("The game was lost, because the player" + sis
                            + " left the gamescreen. ");
                if (thecanvas.winstatus == 4)
                    info.setText("The game was lost, because the player" + sis
                            + " lost too many points. ");
                remove(thecanvas);
                thecanvas = null;
                p.setVisible(true);
            }
            // Remaining keys map to codes for the canvas: arrows 1 to 4, Y 5, C 6, S 7, X 8, Enter
            // 9, A 10. After ESC thecanvas is null, but none of these checks match ESC.
            if (key == KeyEvent.VK_LEFT)
                thecanvas.sendKey(1);
            if (key == KeyEvent.VK_RIGHT)
                thecanvas.sendKey(2);
            if (key == KeyEvent.VK_UP)
                thecanvas.sendKey(3);
            if (key == KeyEvent.VK_DOWN)
                thecanvas.sendKey(4);
            // Enter is also matched by the raw code 13.
            if (key == KeyEvent.VK_ENTER || key == 13)
                thecanvas.sendKey(9);
            if (key == KeyEvent.VK_Y)
                thecanvas.sendKey(5);
            if (key == KeyEvent.VK_C)
                thecanvas.sendKey(6);
            if (key == KeyEvent.VK_S)
                thecanvas.sendKey(7);
            if (key == KeyEvent.VK_X)
                thecanvas.sendKey(8);
            if (key == KeyEvent.VK_A)
                thecanvas.sendKey(10);
        }
    }

    @Override
    public void keyReleased(KeyEvent ke) {
    }

}
