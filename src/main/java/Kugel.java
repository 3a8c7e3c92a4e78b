import java.awt.Color;

/**
 * zeichne() draws it as a circle around that point, sized by radius.
 */
class Kugel extends Polygon { // Kugel, der Mittelpunkt ist ihr einziger Punkt

    public Kugel(Color col, Color rcol, Vektor mitte, double radius) {
        super(col, rcol);
        kugel = true;
        this.radius = radius;
        add(mitte);
    }
}
