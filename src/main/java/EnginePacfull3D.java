import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * Draws its groups by the painter's algorithm: the world is brought into camera space from
 * outside (camera at the origin, looking along +x, z up), move() takes the snapshot of a frame,
 * and paintComponent paints that snapshot from far to near in perspective.
 */
class EnginePacfull3D extends JPanel {

    /**
     * Focal length in pixels: a point at depth 100 and side offset 10 lands 700 * 10 / 100 = 70
     * pixels from the centre.
     */
    static final double F = 700; // Brennweite in Pixeln

    /**
     * A polygon is skipped whole if any point is nearer than this, which also keeps points behind
     * the camera and at depth zero out of the division.
     */
    static final double NAH = 1; // Polygone mit einem Punkt naeher als das werden weggelassen

    Group groups; // Liste der Gruppen ueber Group.next

    Polygon first; // Stand von move(): fernstes zuerst, ueber Polygon.next

    boolean on = false; // neue Bilder nur, solange die Welt im Kamera-Raum steht

    BufferedImage bild; // zuletzt gezeichnetes Bild

    private static final long serialVersionUID = 1L;

    /**
     * Prepends, so a group added later comes first in the list; paint order does not depend on it.
     */
    public void add(Group g) {
        g.next = groups;
        groups = g;
    }

    /**
     * A group that is not in the list leaves it unchanged.
     */
    public void remove(Group g) {
        if (groups == g) {
            groups = g.next;
            return;
        }
        Group run = groups;
        // Stops at the predecessor of g, or at null if g is not there.
        while (run != null && run.next != g)
            run = run.next;
        if (run != null) run.next = g.next;
    }

    public void transform(double dx, double dy, double dz) {
        for (Group g = groups; g != null; g = g.next)
            g.transform(dx, dy, dz);
    }

    public void rotLeft(double r) {
        for (Group g = groups; g != null; g = g.next)
            for (Polygon p = g.start; p != null; p = p.grnext)
                p.rotLeft(r);
    }

    public void rotUp(double r) {
        for (Group g = groups; g != null; g = g.next)
            for (Polygon p = g.start; p != null; p = p.grnext)
                p.rotUp(r);
    }

    /**
     * Takes the lock so it cannot switch in the middle of a frame being drawn.
     */
    public synchronized void setOn() {
        on = true;
    }

    // synchronized: waits for a frame being drawn to finish
    public synchronized void setOff() {
        on = false;
    }

    /*
     * Schnappschuss: bewegte Koordinaten und Entfernungen, sortierte Liste
     */
    public synchronized void move() {
        // Every frame rebuilds the list through Polygon.next, so a polygon may belong to one
        // engine at a time.
        first = null;
        for (Group g = groups; g != null; g = g.next) {
            for (Polygon p = g.start; p != null; p = p.grnext) {
                p.move();
                p.entf = p.entf();
                p.setNotProcessed();
                p.next = first;
                first = p;
            }
        }
        first = sort(first);
        // A PaintGroup keeps only its first polygon in depth order; the others are painted with it.
        Polygon prev = null;
        // move() cleared every flag, so the first polygon is never processed and prev is set
        // before a removal needs it.
        for (Polygon p = first; p != null; p = p.next) {
            if (p.processed) prev.next = p.next;
            else {
                // The farthest member of a PaintGroup marks all members, itself included, so the
                // nearer ones are dropped and the whole group paints at the farthest member's
                // depth.
                if (p.pg != null)
                    for (Polygon q = p.pg.start; q != null; q = q.gnext)
                        q.setProcessed();
                prev = p;
            }
        }
    }

    /*
     * Mergesort der Liste ueber next, fernstes zuerst
     */
    private Polygon sort(Polygon list) {
        if (list == null || list.next == null) return list;
        Polygon mitte = list, lauf = list.next;
        // Slow and fast pointers: with 4 polygons mitte stops on the second, with 2 on the first,
        // so both halves are non-empty.
        while (lauf != null && lauf.next != null) {
            mitte = mitte.next;
            lauf = lauf.next.next;
        }
        // Sorted before the list is cut, which is safe because the recursion only follows the
        // second half.
        Polygon b = sort(mitte.next);
        mitte.next = null;
        Polygon a = sort(list);
        // Dummy head so the merge needs no special case for the first element.
        Polygon kopf = new Polygon(null, null), end = kopf;
        while (a != null && b != null) {
            // Larger distance first; ties take a first, which keeps the merge stable.
            if (a.entf >= b.entf) {
                end.next = a;
                a = a.next;
            }
            else {
                end.next = b;
                b = b.next;
            }
            end = end.next;
        }
        end.next = (a != null) ? a : b;
        return kopf.next;
    }

    @Override
    protected void paintComponent(Graphics g) {
        synchronized (this) {
            // While off, a stored frame is reused and only the very first paint draws.
            if (on || bild == null) {
                if (bild == null)
                    bild = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_INT_RGB);
                Graphics2D bg = bild.createGraphics();
                bg.setColor(getBackground());
                bg.fillRect(0, 0, bild.getWidth(), bild.getHeight());
                for (Polygon p = first; p != null; p = p.next) {
                    if (p.pg == null) zeichne(bg, p);
                    else
                        for (Polygon q = p.pg.start; q != null; q = q.gnext)
                            zeichne(bg, q);
                }
                bg.dispose();
            }
        }
        // Outside the lock: copying the finished image needs no snapshot.
        g.drawImage(bild, 0, 0, null);
    }

    /*
     * Perspektive: x = Mitte + F * yb / xb, y = Mitte - F * zb / xb
     */
    private void zeichne(Graphics2D g, Polygon p) {
        int mx = getWidth() / 2, my = getHeight() / 2;
        java.awt.Polygon s = new java.awt.Polygon();
        for (Vektor v = p.start; v != null; v = v.next) {
            if (v.xb < NAH) return;
            // With a 400-pixel panel, a point at xb 100, yb 10 goes to x 200 + 70 = 270; z up
            // means y on screen goes down.
            s.addPoint(mx + (int) (F * v.yb / v.xb), my - (int) (F * v.zb / v.xb));
        }
        if (p.kugel) {
            // The radius is scaled at the centre's depth: radius 5 at depth 100 gives 35 pixels.
            int r = (int) (F * p.radius / p.start.xb);
            int x = s.xpoints[0] - r, y = s.ypoints[0] - r;
            g.setColor(p.col);
            g.fillOval(x, y, 2 * r, 2 * r);
            g.setColor(p.rcol);
            g.drawOval(x, y, 2 * r, 2 * r);
        }
        else {
            g.setColor(p.col);
            g.fillPolygon(s);
            g.setColor(p.rcol);
            g.drawPolygon(s);
        }
    }
}
