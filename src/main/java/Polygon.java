import java.awt.Color;

class Polygon {

    Polygon next; // temporäre Listenpointer für Verarbeitungen

    Polygon gnext; // Listenpointer für Paintgroups

    Polygon grnext; // Listenpointer für Renderroups

    PaintGroup pg; // Paintgroup, zu der das Polygon gehört

    Vektor start, end; // Anfang und Ende der Koordinaten-Liste

    Color col; // Farbe
	
	Color rcol; // Farbe 2 (Farbwechsel_

    boolean kugel = false; // Für Kugeln: Mittelpunkt-Polygon

    double radius; // Für Kugeln: Radius

    boolean processed = false; // temporär für sortier-Algorithmus

    double entf; // temporär für sortier-Algorithmus
	
	
	/**
	 * col is the colour used for matching in change; rcol is kept alongside it and copied by
	 * cloneo.
	 */
	public Polygon(Color col, Color rcol) {
        this.col = col;
		this.rcol = rcol;
    }

    /**
     * Recolours only when the current colour equals farbe; col must not be null.
     */
    public void change(Color farbe, Color neu) {
        if (col.equals(farbe)) col = neu;
    }


    /*
     * liefert eine Kopie des Polygons ( deep copy )
     */
    public Polygon cloneo() {
        Polygon ret = new Polygon(col,rcol);
        ret.kugel = kugel;
        ret.radius = radius;
        ret.processed = processed;
        ret.entf = entf;
        // Points are copied one by one so the clone owns its own chain and later moves do not
        // touch the original.
        Vektor run = start;
        while (run != null) {
            ret.add(run.cloneo());
            run = run.next;
        }
        return ret;
    }

    public void setProcessed() {
        processed = true;
    }

    public void setNotProcessed() {
        processed = false;
    }


    /*
     * Erzeugt Beziehung zur pg
     */
    public void setPaintGroup(PaintGroup p) {
        pg = p;
        // Also registers the polygon in the group, so calling this twice adds it twice.
        pg.add(this);
    }


    /*
     * hinzufügen eines Punktes
     */
    public void add(Vektor p) {
        // An empty list makes p both head and tail; otherwise p is linked after the tail, and any
        // chain already hanging off p comes along.
        if (start == null) {
            start = p;
            end = p;
        }
        else {
            end.next = p;
            end = end.next;
        }
    }


    /*
     * Bewegungs-Anweisung
     */
    public void move() {
        Vektor run = start;
        while (run != null) {
            run.move();
            run = run.next;
        }
    }


    /*
     * Rotationen
     */
    public void rotUp(double r) {
        Vektor run = start;
        while (run != null) {
            run.rotUp(r);
            run = run.next;
        }
    }

    public void rotLeft(double r) {
        Vektor run = start;
        while (run != null) {
            run.rotLeft(r);
            run = run.next;
        }
    }


    /*
     * Abstand vom Mittelpunkt
     */
    public double entf() {
        // Averages all points to their centroid and returns its distance from the origin, e.g.
        // points (0,0,0) and (2,0,0) give 1. An empty polygon divides by zero and yields NaN.
        int zahl = 0;
        Vektor run = start;
        Vektor r = new Vektor(0d, 0d, 0d);
        while (run != null) {
            r.transform(run.getX(), run.getY(), run.getZ());
            run = run.next;
            zahl++;
        }
        r = new Vektor(r.x / zahl, r.y / zahl, r.z / zahl);
        return r.entf();
    }


    /*
     * Verschiebung des Polygons um eine bestimmte Distanz
     */
    public void transform(double dx, double dy, double dz) {
        Vektor run = start;
        while (run != null) {
            run.transform(dx, dy, dz);
            run = run.next;
        }
    }
}
