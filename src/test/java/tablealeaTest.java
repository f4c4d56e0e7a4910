/*
 * Exercises the tablealea applet the way a user would. Each test builds an initialized instance,
 * fills the count and two parameter fields, fires a button's action event, then reads back the
 * whitespace-separated numbers written to the output text area. The random source is replaced with
 * a fixed seed so statistical checks repeat identically. Other tests cover window startup,
 * clearing, field validation and page parameters.
 */
import static org.junit.Assert.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Button;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.net.URL;
import java.util.Map;
import java.util.Random;
import org.junit.Test;

// Runs under a display (xvfb-run -a mvn package): java.awt.Applet refuses a headless JVM.
public class tablealeaTest {

	private static tablealea nouveau(){
		// Replacing r after init makes every draw sequence repeatable from run to run.
		tablealea t=new tablealea(); t.init(); t.r=new Random(7);
		return t;
	}

	private static double[] presser(tablealea t, Button bouton, String n, String a, String b){
		t.tNsimul.setText(n); t.ta.setText(a); t.tb.setText(b);
		// Component.dispatchEvent delivers the event on the calling thread, so txta already holds
		// the output when it is read below.
		bouton.dispatchEvent(new ActionEvent(bouton,ActionEvent.ACTION_PERFORMED,bouton.getLabel()));
		String texte=t.txta.getText().trim();
		// Without this check, splitting empty text would give one empty word that parseDouble
		// rejects.
		if(texte.isEmpty()) return new double[0];
		String[] mots=texte.split("\\s+");
		double[] v=new double[mots.length];
		for(int i=0; i<v.length; ++i) v[i]=Double.parseDouble(mots[i]);
		return v;
	}

	private static double moyenne(double[] v){
		double s=0; for(double x: v) s+=x;
		return s/v.length;
	}

	@Test public void demarreDansUneFenetre(){
		tablealea.main(new String[0]);
		Frame f=null;
		// Keeps the last visible frame titled tablealea, which main is expected to open with the
		// default field values 100, 0.0 and 1.0.
		for(Frame g: Frame.getFrames()) if("tablealea".equals(g.getTitle()) && g.isVisible()) f=g;
		assertNotNull(f);
		try {
			tablealea t=(tablealea)f.getComponent(0);
			assertEquals("100",t.tNsimul.getText());
			assertEquals("0.0",t.ta.getText());
			assertEquals("1.0",t.tb.getText());
		} finally { f.dispose(); }
	}

	@Test public void uniforme(){
		tablealea t=nouveau();
		double[] v=presser(t,t.unif,"50","2","3");
		assertEquals(50,v.length);
		for(double x: v) assertTrue(x>=2 && x<3);
		String[] lignes=t.txta.getText().split("\n");
		// Fifty values laid out twenty per line must span three lines.
		assertEquals(3,lignes.length);
		assertEquals(20,lignes[0].trim().split("\\s+").length);
	}

	@Test public void normale(){
		tablealea t=nouveau();
		double[] v=presser(t,t.normal,"2000","10","2");
		assertEquals(2000,v.length);
		double m=moyenne(v), s=0;
		for(double x: v) s+=(x-m)*(x-m);
		assertEquals(10,m,0.2);
		// Population standard deviation, dividing by n, is compared with b=2 as the expected
		// spread.
		assertEquals(2,Math.sqrt(s/v.length),0.15);
	}

	@Test public void entiers(){
		tablealea t=nouveau();
		double[] v=presser(t,t.entier,"600","0","6");
		assertEquals(600,v.length);
		boolean[] vu=new boolean[6];
		for(double x: v){ assertTrue(x==(int)x && x>=0 && x<6); vu[(int)x]=true; }
		// With 600 draws over six values, each of 0 to 5 must appear at least once.
		for(boolean p: vu) assertTrue(p);
	}

	/**
	 * Poisson draws use a as the mean; the timeout stops a sampler that never finishes, and the
	 * mean of 800 checks a large rate.
	 */
	@Test(timeout=20000) public void poisson(){
		tablealea t=nouveau();
		assertEquals(3,moyenne(presser(t,t.poisson,"2000","3","1")),0.15);
		// Clearing between runs keeps earlier output out of the next parse, since presser reads
		// the whole area.
		presser(t,t.efface,"1","0","1");
		for(double x: presser(t,t.poisson,"100","0","1")) assertEquals(0,x,0);
		presser(t,t.efface,"1","0","1");
		assertEquals(800,moyenne(presser(t,t.poisson,"20","800","1")),30);
	}

	@Test public void effaceVideLeTexte(){
		tablealea t=nouveau();
		assertEquals(10,presser(t,t.unif,"10","0","1").length);
		assertEquals(0,presser(t,t.efface,"10","0","1").length);
	}

	@Test public void reglesDesChamps(){
		tablealea t=nouveau();
		presser(t,t.efface,"5","2.5","1");
		// A non-numeric count and an empty a must leave the previous valid values in place.
		presser(t,t.efface,"zz","","1");
		assertEquals("5",t.tNsimul.getText());
		assertEquals("2.5",t.ta.getText());
		// A negative count is replaced by 1, giving a single value.
		assertEquals(1,presser(t,t.unif,"-3","0","1").length);
		assertEquals("1",t.tNsimul.getText());
	}

	@Test public void parametresDeLaPage(){
		tablealea t=new tablealea();
		// The unparseable b must fall back to the default 1.0, while the valid ns and a are taken
		// as given.
		Map<String,String> p=Map.of("ns","7","a","2.5","b","oops");
		t.setStub(new AppletStub(){
			public boolean isActive(){ return true; }
			public URL getDocumentBase(){ return null; }
			public URL getCodeBase(){ return null; }
			public String getParameter(String nom){ return p.get(nom); }
			public AppletContext getAppletContext(){ return null; }
			public void appletResize(int l, int h){ }
		});
		t.init();
		assertEquals("7",t.tNsimul.getText());
		assertEquals("2.5",t.ta.getText());
		assertEquals("1.0",t.tb.getText());
	}
}
