class PaintGroup { // Polygone, die direkt nacheinander gezeichnet werden

    Polygon start, end; // Anfang und Ende der Liste ueber Polygon.gnext

    /*
     * hinzufuegen am Ende, so bleibt die Reihenfolge des Zeichnens
     */
    public void add(Polygon p) {
        // end is null until the first add sets both ends.
        if (start == null) start = p;
        else
            end.gnext = p;
        end = p;
    }
}
