import java.awt.Color;

class Quad extends Polygon { // Viereck, col fuellt es, rcol ist sein Rand

    public Quad(Color col, Color rcol, Vektor p1, Vektor p2, Vektor p3, Vektor p4) {
        super(col, rcol);
        // zeichne() draws the corners in their list order around the edge.
        add(p1);
        add(p2);
        add(p3);
        add(p4);
    }
}
