/*
 * Runs one game on a 64 by 40 board and shows it through an EnginePacfull3D view. The constructor
 * counts collectable cells and starts a thread. That thread builds the scene once in createworld
 * and then loops: paintb1 moves the engine into camera space and repaints, the thread sleeps,
 * paintb2 undoes that move, and paintb advances the players, updates the win state and sets the
 * applet's labels. sendKey changes drifts or the camera from outside, and all of these share state
 * under the canvas lock.
 */
import javax.swing.JPanel;

class XCanvasPacfull3D extends JPanel implements Runnable {
  Pacfull3DApplet pacfull3d;
  String levname="";
  int fpi=0;
  /**
   * Board cells are indexed [x][y]: 0 is a stone to collect, 1 a minus stone and 4 a spread stone,
   * and paintb writes 3 into collected cells, so the caller's array is changed in place.
   */
  int screen[][];
  boolean secondplayer=false;

  Thread t;
  boolean running=true;
  int xpos=0;
  int ypos=0;
  /**
   * Velocity in cells per step; each key press adds or subtracts one, so repeated presses speed
   * the player up.
   */
  int xdrift=0;
  int ydrift=0;
  int xpos2=0;
  int ypos2=0;
  int xdrift2=0;
  int ydrift2=0;
  int pointsinlev=0;
  /**
   * Stones still on the board, while fpib is the count still to collect; collecting drops both by
   * one, so only penalties change the gap between them.
   */
  int pointsinlevb=0;
  int fpib=0;
  /**
   * 0 running, 1 or 2 once player 1 or 2 has left the board, 3 when all players are out, 4 lost, 5
   * to 7 won; set in paintb.
   */
  int winstatus=0;
  long gamestart=0;
  long gameend1=0;
  long gameend2=0;

  int mode=0;

  Group bodengroup[][];
  Group objectsgroup[][];
  Group player;

  double alpha=Math.PI/2;
  double beta=Math.PI/4;
  Vektor camerapos, cameraposplus;
  double alphab, betab;
  double xtrans, ytrans, ztrans;
  EnginePacfull3D eng;


  public XCanvasPacfull3D(Pacfull3DApplet pacfull3d, String levname, int fpi, int screen[][], boolean secondplayer) {
    this.pacfull3d=pacfull3d;
    this.levname=levname;
    this.fpi=fpi;
    this.screen=screen;
    this.secondplayer=secondplayer;

    // Counted before the thread starts, because paintb decrements these totals.
    for (int i=0; i<64; i++) {
      for (int j=0; j<40; j++) {
        if (screen[i][j]==0) pointsinlev++;
      }
    }

    pointsinlevb=pointsinlev;

    fpib=fpi;



    eng=new EnginePacfull3D();
    setLayout(null);


    add(eng);
    eng.setBounds(0,0,400,400);

    t=new Thread(this);
    t.start();
  }


  public void run() {
    createworld();

    gamestart=System.currentTimeMillis();
    while (running) {
      paintb1();

      try {
        Thread.sleep((int)(1000*pacfull3d.framedelay));
      }
      catch (Exception e) {e.printStackTrace(System.out);}

      paintb2();
      paintb();
    }
  }


  public void createworld() {
    camerapos=new Vektor(25, 25, 400);
    cameraposplus=new Vektor(-Math.cos(alpha)*400, -Math.sin(alpha)*400, 0);


    bodengroup=new Group[64][40];
    objectsgroup=new Group[64][40];



    player=ObjectGenerator.getPlayer();
    eng.add(player);


    for (int i=0; i<64; i++) {
      for (int j=0; j<40; j++) {
        bodengroup[i][j]=ObjectGenerator.getBoden();
        // Each cell is 50 units wide, so cell (i,j) sits at (i*50, j*50) and its centre at +25,
        // which paintb1 uses for the camera.
        bodengroup[i][j].transform(i*50,j*50,0);
        eng.add(bodengroup[i][j]);
	if (screen[i][j]==0) {
	  objectsgroup[i][j]=ObjectGenerator.getPickStone();
	  objectsgroup[i][j].transform(i*50,j*50,0);
	  eng.add(objectsgroup[i][j]);
	}
	else if (screen[i][j]==1) {
	  objectsgroup[i][j]=ObjectGenerator.getMinusStone();
	  objectsgroup[i][j].transform(i*50,j*50,0);
	  eng.add(objectsgroup[i][j]);
        }
	else if (screen[i][j]==4) {
	  objectsgroup[i][j]=ObjectGenerator.getSpreadStone();
	  objectsgroup[i][j].transform(i*50,j*50,0);
	  eng.add(objectsgroup[i][j]);
        }
      }
    }
  }


  //moves the camera to the player, switches the engine on and paints
  public synchronized void paintb1() {
    camerapos.x=xpos*50+25;
    camerapos.y=ypos*50+25;
    cameraposplus.x=Math.cos(alpha)*400;
    cameraposplus.y=Math.sin(alpha)*400;


    // The camera sits 400 units from the player's cell centre in direction alpha; for alpha PI/2
    // and cell (2,3) that is (125, 575, 400).
    xtrans=camerapos.x+cameraposplus.x;
    ytrans=camerapos.y+cameraposplus.y;
    ztrans=camerapos.z+cameraposplus.z;



    // Copies are kept so paintb2 undoes exactly this rotation even if sendKey changes alpha or
    // beta during the sleep between the two calls.
    alphab=alpha;
    betab=beta;
    eng.transform(-xtrans, -ytrans, -ztrans);

    // Example: alpha 3PI/2 gives 5PI/2, wrapped to PI/2.
    alphab=alphab+Math.PI; if (alphab>Math.PI*2) alphab=alphab-Math.PI*2;

    eng.rotLeft(-alphab);
    eng.rotUp(betab);

    eng.setOn();
    eng.move();
    eng.repaint();
  }


  public synchronized void paintb2() {
    eng.setOff();


    // Reverses paintb1 in the opposite order, returning the engine's objects to world coordinates
    // before paintb moves the player.
    eng.rotUp(-betab);
    eng.rotLeft(alphab);
    eng.transform(xtrans, ytrans, ztrans);

  }

  //keyboard response for both players:
  //1-4 move player 1 (or turn the camera in mode 1), 9 toggles the mode, 5-8 move player 2
  public synchronized void sendKey(int key) {
    if (mode==0) {
      if (key==1) xdrift--;
      if (key==2) xdrift++;
      if (key==3) ydrift--;
      if (key==4) ydrift++;
      if (key==9) mode=1;
    }
    else if (mode==1) {
      // Each key press turns the camera by 2 degrees.
      if (key==1) alpha+=Math.PI/90;
      if (key==2) alpha-=Math.PI/90;
      if (key==3) beta-=Math.PI/90;
      if (key==4) beta+=Math.PI/90;
      if (key==9) mode=0;
    }

    // Player 2 keys act in either mode.
    if (key==5) xdrift2--;
    if (key==6) xdrift2++;
    if (key==7) ydrift2--;
    if (key==8) ydrift2++;


  }

  //calculates a single game step
  public synchronized void paintb() {
    if (winstatus==0) {
      xpos+=xdrift;
      ypos+=ydrift;
      player.transform(xdrift*50, ydrift*50, 0);
    }

    if (secondplayer) {
      xpos2+=xdrift2;
      ypos2+=ydrift2;
    }

    // Bounds are checked before any screen access, since indexing outside 64 by 40 would throw.
    if (xpos<0 || ypos<0 || xpos>=64 || ypos>=40) { //player 1
      if(winstatus==0) {
        winstatus=1;
        if (!secondplayer) winstatus=3; //without second player, the game is over if the player 1 leaves the gamefield
      }
      if(winstatus==2) winstatus=3;
    }
    else {
      if (winstatus==0 || winstatus==2) {
        if (screen[xpos][ypos]==0) {
          screen[xpos][ypos]=3; eng.remove(objectsgroup[xpos][ypos]); pointsinlevb--; fpib--;
        }
        else if (screen[xpos][ypos]==1) {
          fpib+=10;
          xdrift=0; ydrift=0;
        }
        else if (screen[xpos][ypos]==4) {
          fpib+=20;
          // Random drift of 0 to 3 cells per step on each axis.
          xdrift=(int)(Math.random()*4); ydrift=(int)(Math.random()*4);
        }
      }
    }

    if (xpos2<0 || ypos2<0 || xpos2>=64 || ypos2>=40) { //player 2
      if(winstatus==0) winstatus=2;
      if(winstatus==1) winstatus=3;
    }
    else {
      if (secondplayer && (winstatus==0 || winstatus==1)) {
        if (screen[xpos2][ypos2]==0) {
          screen[xpos2][ypos2]=3; pointsinlevb--; fpib--;
        }
        else if (screen[xpos2][ypos2]==1) {
          fpib+=10;
          xdrift2=0; ydrift2=0;
        }
        else if (screen[xpos2][ypos2]==4) {
          fpib+=20;
          xdrift2=(int)(Math.random()*4); ydrift2=(int)(Math.random()*4);
        }
      }
    }

    // Example: fpi 100 with 120 stones leaves a gap of 20; two minus stones raise fpib to 120,
    // which is not above 120, and a third makes it 130, so the game is lost.
    if (fpib>pointsinlevb) {
      if (winstatus>=0 && winstatus<3) winstatus=4; //lost because too much points lost
    }
    if (fpib<=0) {
      if(winstatus==0) winstatus=5; //game won
      if(winstatus==1) winstatus=6; //player 2 alone won
      if(winstatus==2) winstatus=7; //player 1 alone won
    }


    // Each end time keeps advancing only while that player is in play, so the shown time freezes
    // when a player leaves or the game ends.
    if(winstatus==0) {gameend1=System.currentTimeMillis(); gameend2=System.currentTimeMillis();}
    if(winstatus==1) gameend2=System.currentTimeMillis();
    if(winstatus==2) gameend1=System.currentTimeMillis();


    String m=" running";
    if(winstatus==1) m=" Player 1 lost, because he left the gamefield. ";
    if(winstatus==2) m=" Player 2 lost, because he left the gamefield. ";
    String s="";
    if (secondplayer) s="s";
    if(winstatus==3) m=" The player"+s+" lost, because the gamefield was left. ";
    if(winstatus==4) m=" The game is lost, because too many points were lost (crashes). ";
    if(winstatus==5) m=" The game is won. You collected enough points. ";
    if(winstatus==6) m=" Player 2 won alone. He collected enough points. ";
    if(winstatus==7) m=" Player 1 won alone. He collected enough points. ";

    pacfull3d.la1.setText("PACFULL3D Level: "+levname+m);
    pacfull3d.la2.setText("Points to collect in game: "+fpi);
    pacfull3d.la3.setText("Points to collect currently: "+fpib);
    // Whole seconds since the loop began.
    String mm="Time: "+((gameend1-gamestart)/1000);
    if (secondplayer) mm+=" Player 2 time: "+((gameend2-gamestart)/1000);
    pacfull3d.la4.setText(mm);


  }






  private static final long serialVersionUID = 8444116062304972617L;
}
