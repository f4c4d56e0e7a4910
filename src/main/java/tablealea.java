/*
 * Fills a text area with tables of random numbers. init builds labelled fields for a count n and
 * two parameters a and b, five buttons and the text area, all sharing one Random. Each button
 * press goes to actionPerformed, which re-reads and rewrites the three fields, then either clears
 * the area or appends n draws: uniform on [a,b), normal with mean a and standard deviation b,
 * truncated uniform integers, or Poisson with mean a. main runs the same applet inside a window.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Random;

//          -------------- tablealea.java ---------------

public class tablealea 
     extends Applet 
	 implements ActionListener 
{   
    static final long serialVersionUID = 180214L;

	TextField tNsimul, ta, tb; 
	TextArea txta;
	/**
	 * These keep their last valid values, so a field that fails to parse falls back to them on the
	 * next press.
	 */
	double a, b;
	int Nsimul; 
	Button efface, unif, entier, normal, poisson;
	Random r;
	
	/**
	 * Adds a grey label, then a field showing pi (4 columns) when estEntier or pd (6 columns)
	 * otherwise, and returns the field so actionPerformed can read it later.
	 */
	private TextField ajouttf (boolean estEntier, Font f, String libelle,
		                       int pi,
				               double pd){
		TextField tf;
		Label etiquette;
		add(etiquette=new Label(libelle));
		etiquette.setBackground(Color.lightGray); etiquette.setFont(f);
		if(estEntier) tf=new TextField(Integer.toString(pi),4);
		else    tf=new TextField(Double.toString(pd),6);
		add(tf); tf.setFont(f);
		return tf;
	} // fin ajouttf
	
	/**
	 * Returns applet parameter sn as an int, or idf when it is absent or not a number; gparmd does
	 * the same for doubles.
	 */
	private int gparmi(String sn,int idf){
		int r=idf;
		try { r=Integer.parseInt(getParameter(sn)); }
		catch (NumberFormatException ne){ }
		catch (NullPointerException ne){ }
		return r;
	}
	private double gparmd(String sn,double ddf){
		double r=ddf;
		try { r=Double.parseDouble(getParameter(sn)); }
		catch (NumberFormatException ne){ }
		catch (NullPointerException ne){ }
		return r;
	}

	public void init(){
		setLayout(new FlowLayout()); setBackground(Color.lightGray);
		Font f=new Font("Arial",Font.PLAIN,10);
		Nsimul=gparmi("ns",100);
		tNsimul=ajouttf(true,f,"n = ",Nsimul,0.);
		a=gparmd("a",0.);
		ta=ajouttf(false,f,"a = ",0,a);
		b=gparmd("b",1.);
		tb=ajouttf(false,f,"b = ",0,b);
		add(efface=new Button("X")); efface.addActionListener(this);
		add(unif=new Button("U")); unif.addActionListener(this);
		add(normal=new Button("N")); normal.addActionListener(this);
		add(entier=new Button("E")); entier.addActionListener(this);
		add(poisson=new Button("P")); poisson.addActionListener(this);
		add(txta=new TextArea("",10,50,TextArea.SCROLLBARS_BOTH));
		r=new Random(); 
	}
	
	public void actionPerformed(ActionEvent e){
		if(e.getSource() instanceof Button){
			try { Nsimul=Integer.parseInt(tNsimul.getText()); }
			catch(NumberFormatException ne){ }
			// A count of zero or less, e.g. -5, becomes 1; writing the fields back shows the
			// values actually used.
			if(Nsimul<=0) Nsimul=1;
			tNsimul.setText(Integer.toString(Nsimul));
			try { a=(new Double(ta.getText())).doubleValue(); }
			catch(NumberFormatException ne){ }
			ta.setText((new Double(a)).toString());
			try { b=(new Double(tb.getText())).doubleValue(); }
			catch(NumberFormatException ne){ }
			tb.setText((new Double(b)).toString());
			if(e.getSource()==efface){
				txta.setText("");
			}
			else if(e.getSource()==unif){
				for (int i=1; i<=Nsimul; ++i){
					// Maps [0,1) onto [a,b); with a=2, b=5, a draw of 0.5 gives 3.5.
					double u=r.nextDouble()*(b-a)+a; 
					txta.append((new Double(u)).toString()+"  ");
					if(i%20==0) txta.append("\n");
				} // fin boucle ...
			} // fin si...
			else if(e.getSource()==normal){
				for (int i=1; i<=Nsimul; ++i){
					double u,v,x,rT;
				    do {
					  // Polar method: pick a point in the square [-1,1) by [-1,1) and retry until
					  // it lies strictly inside the unit circle.
					  u=2.*r.nextDouble()-1; v=2.*r.nextDouble()-1;  
					  x=u*u+v*v;
					} while(x>=1.);
					// Scaling both coordinates by sqrt(-2 ln x / x) gives two independent standard
					// normals, so each pass writes two values.
					rT=Math.sqrt(-2.*Math.log(x)/x);
					u=u*rT; v=v*rT; /* ici u et v sont normaux centres */
					/* on donne la moyenne, ecart-type */
					txta.append((new Double(u*b+a)).toString()+"  ");
					txta.append((new Double(v*b+a)).toString()+"  ");
					// The extra increment counts the second value of the pair, so the line-break
					// test only ever sees even i.
					++i; if(i%20==0) txta.append("\n");
				} // fin boucle ...
			} // fin si ...			
			else if(e.getSource()==entier){
				for (int i=1; i<=Nsimul; ++i){
					// The cast truncates toward zero; with a=0, b=6 the values run from 0 to 5.
					int ii=(int)(r.nextDouble()*(b-a)+a);
					txta.append(Integer.toString(ii)+"  "); 
					if(i%20==0) txta.append("\n");
				} // fin boucle ...
			} // fin si ...
			else if(e.getSource()==poisson){
				for (int i=1; i<=Nsimul; ++i){
					double x=-a,v=Math.log(r.nextDouble());
					int ipo=0;
					// Multiply uniforms until the product drops below e^-a, in logs so that e^-a
					// cannot underflow to 0; the count is Poisson with mean a. With a=0, every value is 0.
					while(v>=x){ ++ipo; v += Math.log(r.nextDouble()); } 
					txta.append(Integer.toString(ipo)+"  "); 
					if(i%20==0) txta.append("\n");
				} // fin boucle ...
			} // fin si ...
		} // fin si ...
	} // fin actionPerformed()

	public String getAppletInfo() {
		return "tablealea par m. Durand";
	}
	
	/**
	 * Outside a browser, builds the applet, calls init and start itself and shows it in a 450 by
	 * 250 window.
	 */
	public static void main(String[] s){
		tablealea ltablealea=new tablealea();
		ltablealea.init(); ltablealea.start();
		Frame f=new Frame("tablealea"); f.addWindowListener(new fermer());
		f.add(ltablealea); 
		f.setSize(450,250); f.setVisible(true);
	}
	protected final static class fermer extends WindowAdapter {          
		/**
		 * Closing the window ends the whole program.
		 */
		public void windowClosing(WindowEvent e){ System.exit(0); }
	}
	
} // fin tablealea.java
