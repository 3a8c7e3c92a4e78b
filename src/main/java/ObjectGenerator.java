/*
 * Builds new Group pieces for a 50 by 50 tile: a flat floor, three raised stones that differ in
 * color, height and inset, and two player pieces. Each stone has a top Quad, a smaller inner Quad
 * on the same plane, and four side Quads that join a lower ring of points to the top edge. The top
 * and inner Quads of a piece share one new PaintGroup, and the side Quads get none. Each call
 * builds new objects, so returned groups share no Vektor, Quad or PaintGroup.
 */
import java.awt.Color;

class ObjectGenerator
{
  /**
   * Returns two Quads at z = 0. One covers the whole tile from (0,0) to (50,50), and the other
   * spans (10,10) to (40,40), which leaves a 10-unit border around it.
   */
  public static Group getBoden()
  {
    Vektor p1 = new Vektor( 0, 0, 0);
    Vektor p2 = new Vektor(50, 0, 0);
    Vektor p3 = new Vektor(50,50, 0);
    Vektor p4 = new Vektor( 0,50, 0);

    Quad outer = new Quad( Color.darkGray, Color.black, p1,p2,p3,p4 );

    Vektor p5 = new Vektor(10,10, 0);
    Vektor p6 = new Vektor(40,10, 0);
    Vektor p7 = new Vektor(40,40, 0);
    Vektor p8 = new Vektor(10,40, 0);

    Quad inner = new Quad( Color.GRAY, Color.GRAY, p5,p6,p7,p8 );

    PaintGroup pg = new PaintGroup();
    outer.setPaintGroup(pg);
    inner.setPaintGroup(pg);

    Group floor = new Group();

    floor.add(outer);
    floor.add(inner);

    return floor;
  }

  /**
   * Builds a stone whose top sits at z = 25, inset by rand on every side. Its side Quads drop to z
   * = 5, and its red inner Quad is fixed at (10,10) to (40,40).
   */
  public static Group getMinusStone()
  {
    // With off at 0, every "+off" and "-off" leaves the coordinate unchanged, so p1 is (5,5,25)
    // and p3 is (45,45,25).
    int off = 0;
    // inset of the stone from the tile border
    double rand = 5;

    Vektor p1 = new Vektor(rand+off,rand+off,25+off);
    Vektor p2 = new Vektor(50-rand-off,rand+off,25+off);
    Vektor p3 = new Vektor(50-rand-off,50-rand-off,25+off);
    Vektor p4 = new Vektor(rand+off,50-rand-off,25+off);

    Quad outer = new Quad( Color.orange, Color.black, p1,p2,p3,p4 );

    Vektor p5 = new Vektor(10,10,25);
    Vektor p6 = new Vektor(40,10,25);
    Vektor p7 = new Vektor(40,40,25);
    Vektor p8 = new Vektor(10,40,25);

    Quad inner = new Quad( Color.RED, Color.RED, p5,p6,p7,p8 );

    // Front side: p9 and p10 lie at y = rand on the lower level z = 5, and p11 and p12 lie on the
    // top level z = 25. The face therefore runs 40 units in x and 20 in z.
    Vektor p9 = new Vektor(rand,rand,5);
    Vektor p10 = new Vektor(50-rand,rand,5);
    Vektor p11 = new Vektor(50-rand,rand,25+off);
    Vektor p12 = new Vektor(rand+off,rand+off,25+off);

    Quad front = new Quad( Color.orange, Color.black, p9,p10,p11,p12 );
    Vektor p13 = new Vektor(rand,rand,5);
    Vektor p14 = new Vektor(rand,50-rand,5);
    Vektor p15 = new Vektor(rand,50-rand,25+off);
    Vektor p16 = new Vektor(rand+off,rand+off,25+off);

    Quad left = new Quad( Color.orange, Color.black, p13,p14,p15,p16 );

    Vektor p17 = new Vektor(rand,50-rand,5);
    Vektor p18 = new Vektor(50-rand,50-rand,5);
    Vektor p19 = new Vektor(50-rand,50-rand,25+off);
    Vektor p20 = new Vektor(rand+off,50-rand-off,25+off);

    Quad back = new Quad( Color.orange, Color.black, p17,p18,p19,p20 );
    Vektor p21 = new Vektor(50-rand,rand,5);
    Vektor p22 = new Vektor(50-rand,50-rand,5);
    Vektor p23 = new Vektor(50-rand-off,50-rand-off,25+off);
    Vektor p24 = new Vektor(50-rand,rand+off,25+off);

    Quad right = new Quad( Color.orange, Color.black, p21,p22,p23,p24 );


    PaintGroup pg = new PaintGroup();
    outer.setPaintGroup(pg);
    inner.setPaintGroup(pg);

    Group stone = new Group();

    stone.add(outer);
    stone.add(inner);
    stone.add(front);
    stone.add(left);
    stone.add(back);
    stone.add(right);

    return stone;
  }

  /**
   * Same shape as getMinusStone, except that the top z is written as a plain 25 instead of 25+off.
   * This gives the same points while off stays 0, so only the inner Quad's color, green, differs.
   */
  public static Group getSpreadStone()
  {
    int off = 0;
    // inset of the stone from the tile border
    double rand = 5;

    Vektor p1 = new Vektor(rand+off,rand+off,25);
    Vektor p2 = new Vektor(50-rand-off,rand+off,25);
    Vektor p3 = new Vektor(50-rand-off,50-rand-off,25);
    Vektor p4 = new Vektor(rand+off,50-rand-off,25);

    Quad outer = new Quad( Color.orange, Color.black, p1,p2,p3,p4 );

    Vektor p5 = new Vektor(10,10,25);
    Vektor p6 = new Vektor(40,10,25);
    Vektor p7 = new Vektor(40,40,25);
    Vektor p8 = new Vektor(10,40,25);

    Quad inner = new Quad(Color.GREEN,Color.GREEN , p5,p6,p7,p8 );

    Vektor p9 = new Vektor(rand,rand,5);
    Vektor p10 = new Vektor(50-rand,rand,5);
    Vektor p11 = new Vektor(50-rand,rand,25);
    Vektor p12 = new Vektor(rand+off,rand+off,25);

    Quad front = new Quad( Color.orange, Color.black, p9,p10,p11,p12 );
    Vektor p13 = new Vektor(rand,rand,5);
    Vektor p14 = new Vektor(rand,50-rand,5);
    Vektor p15 = new Vektor(rand,50-rand,25);
    Vektor p16 = new Vektor(rand+off,rand+off,25);

    Quad left = new Quad( Color.orange, Color.black, p13,p14,p15,p16 );

    Vektor p17 = new Vektor(rand,50-rand,5);
    Vektor p18 = new Vektor(50-rand,50-rand,5);
    Vektor p19 = new Vektor(50-rand,50-rand,25);
    Vektor p20 = new Vektor(rand+off,50-rand-off,25);

    Quad back = new Quad( Color.orange, Color.black, p17,p18,p19,p20 );
    Vektor p21 = new Vektor(50-rand,rand,5);
    Vektor p22 = new Vektor(50-rand,50-rand,5);
    Vektor p23 = new Vektor(50-rand-off,50-rand-off,25);
    Vektor p24 = new Vektor(50-rand,rand+off,25);

    Quad right = new Quad( Color.orange, Color.black, p21,p22,p23,p24 );


    PaintGroup pg = new PaintGroup();
    outer.setPaintGroup(pg);
    inner.setPaintGroup(pg);

    Group stone = new Group();

    stone.add(outer);
    stone.add(inner);
    stone.add(front);
    stone.add(left);
    stone.add(back);
    stone.add(right);

    return stone;
  }

  /**
   * Builds a smaller, higher stone: rand = 10 shrinks the top to (10,10)-(40,40) and raises it to
   * z = 30, with the sides reaching down to z = 10.
   */
  public static Group getPickStone()
  {
    int off = 0;
    // extra inset of the inner marking
    double sub = 5;
    // inset of the stone from the tile border
    double rand = 10;

    Vektor p1 = new Vektor(rand+off,rand+off,30);
    Vektor p2 = new Vektor(50-rand-off,rand+off,30);
    Vektor p3 = new Vektor(50-rand-off,50-rand-off,30);
    Vektor p4 = new Vektor(rand+off,50-rand-off,30);

    Quad outer = new Quad( Color.orange, Color.black, p1,p2,p3,p4 );

    // The inner Quad is inset by rand+off+sub = 10 + 0 + 5 = 15, so it spans (15,15) to (35,35) on
    // the top plane.
    Vektor p5 = new Vektor(rand+off+sub,rand+off+sub,30);
    Vektor p6 = new Vektor(50-rand-off-sub,rand+off+sub,30);
    Vektor p7 = new Vektor(50-rand-off-sub,50-rand-off-sub,30);
    Vektor p8 = new Vektor(rand+off+sub,50-rand-off-sub,30);

    Quad inner = new Quad( Color.yellow, Color.yellow, p5,p6,p7,p8 );

    Vektor p9 = new Vektor(rand,rand,10);
    Vektor p10 = new Vektor(50-rand,rand,10);
    Vektor p11 = new Vektor(50-rand,rand,30);
    Vektor p12 = new Vektor(rand+off,rand+off,30);

    Quad front = new Quad( Color.orange, Color.black, p9,p10,p11,p12 );
    Vektor p13 = new Vektor(rand,rand,10);
    Vektor p14 = new Vektor(rand,50-rand,10);
    Vektor p15 = new Vektor(rand,50-rand,30);
    Vektor p16 = new Vektor(rand+off,rand+off,30);

    Quad left = new Quad( Color.orange, Color.black, p13,p14,p15,p16 );

    Vektor p17 = new Vektor(rand,50-rand,10);
    Vektor p18 = new Vektor(50-rand,50-rand,10);
    Vektor p19 = new Vektor(50-rand,50-rand,30);
    Vektor p20 = new Vektor(rand+off,50-rand-off,30);

    Quad back = new Quad( Color.orange, Color.black, p17,p18,p19,p20 );
    Vektor p21 = new Vektor(50-rand,rand,10);
    Vektor p22 = new Vektor(50-rand,50-rand,10);
    Vektor p23 = new Vektor(50-rand-off,50-rand-off,30);
    Vektor p24 = new Vektor(50-rand,rand+off,30);

    Quad right = new Quad( Color.orange, Color.black, p21,p22,p23,p24 );

    PaintGroup pg = new PaintGroup();
    outer.setPaintGroup(pg);
    inner.setPaintGroup(pg);

    Group stone = new Group();

    stone.add(outer);
    stone.add(inner);
    stone.add(front);
    stone.add(left);
    stone.add(back);
    stone.add(right);

    return stone;
  }

  /**
   * Returns a Group holding a single black Kugel built at (25,25,25), the middle of the tile in x
   * and y, with the value 15.
   */
  public static Group getPlayer()
  {
    Vektor point = new Vektor(25,25,25);
    Kugel ball = new Kugel( Color.BLACK, Color.BLACK, point, 15 );
    Group kugel = new Group();
    kugel.add(ball);
    return kugel;

  }

  /**
   * Identical to getPlayer except that the Kugel is blue.
   */
  public static Group getPlayer2()
  {
    Vektor point = new Vektor(25,25,25);
    Kugel ball = new Kugel( Color.BLUE, Color.BLUE, point, 15 );
    Group kugel = new Group();
    kugel.add(ball);
    return kugel;

  }

}
