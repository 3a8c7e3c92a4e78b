import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class EnginePacfull3DTest {

    // A square facing the camera at distance x, from y0 to y1 and z -s to s.
    static Quad quad(Color c, double x, double y0, double y1, double s) {
        // Corners run around the edge so the filled shape is a square, not a bow-tie.
        return new Quad(c, c, new Vektor(x, y0, -s), new Vektor(x, y1, -s), new Vektor(x, y1, s), new Vektor(x, y0, s));
    }

    static Group group(Polygon... ps) {
        Group g = new Group();
        for (Polygon p : ps)
            g.add(p);
        return g;
    }

    static BufferedImage draw(EnginePacfull3D e) {
        // Gives the panel its size, which the frame image and the screen centre at 200, 200 depend
        // on.
        e.setSize(400, 400);
        BufferedImage img = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        e.paintComponent(img.getGraphics());
        return img;
    }

    static EnginePacfull3D engine(Group... gs) {
        EnginePacfull3D e = new EnginePacfull3D();
        for (Group g : gs)
            e.add(g);
        e.setOn();
        e.move();
        return e;
    }

    @Test
    void paintsFarToNearWithPaintGroupsTogetherAndLeavesOutWhatIsBehind() {
        int red = Color.RED.getRGB();
        Group near = group(quad(Color.RED, 100, -10, 10, 10));
        Group far = group(quad(Color.BLUE, 200, -50, 50, 50));
        assertEquals(red, draw(engine(near, far)).getRGB(200, 200));
        // The near quad wins in either add order, so only depth decides the order.
        assertEquals(red, draw(engine(far, near)).getRGB(200, 200));

        // The inner quad's centre lies farther than the outer one's, yet it shows on it.
        Quad outer = quad(Color.BLUE, 100, -30, 30, 30);
        Quad inner = quad(Color.RED, 100, 0, 20, 10);
        PaintGroup pg = new PaintGroup();
        outer.setPaintGroup(pg);
        inner.setPaintGroup(pg);
        EnginePacfull3D e = engine(group(outer, inner));
        BufferedImage img = draw(e);
        // y 10 at depth 100 maps to x 200 + 700 * 10 / 100 = 270, inside inner only.
        assertEquals(red, img.getRGB(270, 200));
        // x 140 is y of about -8.6, on outer but left of inner, which begins at y 0.
        assertEquals(Color.BLUE.getRGB(), img.getRGB(140, 200));

        // While off, a repaint shows the last frame, not the moved world.
        e.setOff();
        // Moves everything far off screen, so red can only come from the stored frame.
        e.transform(0, 1000, 0);
        e.move();
        assertEquals(red, draw(e).getRGB(270, 200));

        // Depth -100 is below NAH, so the quad is left out and the background shows.
        e = engine(group(quad(Color.RED, -100, -50, 50, 50)));
        assertEquals(e.getBackground().getRGB(), draw(e).getRGB(200, 200));
    }
}
