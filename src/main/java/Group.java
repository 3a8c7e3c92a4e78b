class Group { // Polygone, die zusammen bewegt werden

    Polygon start; // Liste ueber Polygon.grnext

    Group next; // naechste Gruppe der Engine

    /**
     * Prepends, so start holds the polygon added last.
     */
    public void add(Polygon p) {
        p.grnext = start;
        start = p;
    }

    /*
     * Verschiebung aller Polygone der Gruppe
     */
    public void transform(double dx, double dy, double dz) {
        Polygon run = start;
        while (run != null) {
            run.transform(dx, dy, dz);
            run = run.grnext;
        }
    }
}
